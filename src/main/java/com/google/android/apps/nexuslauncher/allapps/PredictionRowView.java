package com.google.android.apps.nexuslauncher.allapps;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.launcher3.AppInfo;
import com.android.launcher3.BubbleTextView;
import com.android.launcher3.Launcher;
import com.google.android.apps.nexuslauncher.CustomAppPredictor;

import projekt.launcher.App;
import projekt.launcher.R;

/** The row of predicted apps over the drawer, with its divider: a line or the "All apps" label. */
public class PredictionRowView extends LinearLayout {
    public static final Property<PredictionRowView, Integer> TEXT_COLOR =
            new Property<PredictionRowView, Integer>(Integer.class, "textColor") {
                @Override
                public Integer get(PredictionRowView row) {
                    return row.textColor;
                }

                @Override
                public void set(PredictionRowView row, Integer color) {
                    row.setColor(color);
                }
            };

    public enum DividerType {
        NONE, LINE, ALL_APPS_LABEL
    }

    public final Launcher launcher;
    /** Label colour while the drawer's header is hidden and while it shows with the list. */
    public final int hiddenColor;
    public final int visibleColor;
    public final TextPaint labelPaint = new TextPaint();
    public Layout labelLayout;
    public DividerType dividerType = DividerType.NONE;
    public ViewGroup contentView;
    public View dividerView;
    public PredictionsFloatingHeader header;
    public CustomAppPredictor.Predictor predictor;
    public boolean predictorEnabled;
    public boolean compact;
    public int scrollOffset;
    public int textColor;

    public PredictionRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = Launcher.getLauncher(context);
        hiddenColor = getResources().getColor(R.color.prediction_hidden_text, null);
        visibleColor = getResources().getColor(R.color.prediction_visible_text, null);
        setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(R.id.prediction_content);
        dividerView = findViewById(R.id.prediction_divider);
        updateState();
    }

    public void setColor(int color) {
        textColor = color;
        labelPaint.setColor(color);
        for (int i = 0; i < contentView.getChildCount(); i++) {
            ((BubbleTextView) contentView.getChildAt(i)).setTextColor(color);
        }
        invalidate();
    }

    /** Shows the row while the predictor is on, and the line divider when that is the type. */
    public void updateState() {
        setVisibility(predictorEnabled ? VISIBLE : GONE);
        dividerView.setVisibility(dividerType == DividerType.LINE ? VISIBLE : GONE);
    }

    /** The height the row takes over the list: nothing while the predictor is off. */
    public int getRowHeight() {
        if (!predictorEnabled) {
            return 0;
        }
        return launcher.getDeviceProfile().allAppsCellHeightPx + getPaddingTop() + getPaddingBottom();
    }

    /** Fills the row with the predictor's apps, one per drawer column. */
    public void applyPredictions() {
        // The header reads the predictor's state and the divider type first.
        if (header != null) {
            header.updateLayoutIfChanged();
        }
        contentView.removeAllViews();
        if (predictorEnabled) {
            int columns = Math.max(1, App.getContextHelper().getDrawerColumns());
            for (AppInfo app : predictor.getPredictions(launcher.model.apps, columns)) {
                BubbleTextView icon = new BubbleTextView(getContext());
                icon.applyFromItemInfo(app);
                icon.setTextColor(textColor);
                icon.setOnClickListener(v -> launcher.startActivitySafely(v, app.getIntent(), app));
                contentView.addView(icon, new LayoutParams(0,
                        launcher.getDeviceProfile().allAppsCellHeightPx, 1f));
            }
        }
        updateState();
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The "All apps" label sits centred in the bottom padding, and leaves while compact.
        if (dividerType == DividerType.ALL_APPS_LABEL && labelLayout != null && !compact) {
            int x = (getWidth() - labelLayout.getWidth()) / 2;
            int y = getHeight() - getPaddingBottom()
                    + getResources().getDimensionPixelSize(R.dimen.bt);
            canvas.save();
            canvas.translate(x, y);
            labelLayout.draw(canvas);
            canvas.restore();
        }
    }
}
