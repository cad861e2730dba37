/*
 * Hosts the all-apps prediction row inside a floating header and connects it to the launcher's app
 * predictor. After inflation the header finds the row and hands it the predictor. While attached,
 * the header is registered as a predictor listener and posts refreshes to the row. updateLayout
 * reads the predictor state and the divider preference, sets the row's divider and bottom padding,
 * then caches the row height; updateLayoutIfChanged tells the apps view when that height changes.
 * Visibility and scroll callbacks become alpha, text-color and compact-state changes on the row
 * and its child views.
 */
package com.google.android.apps.nexuslauncher.allapps;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.util.Property;
import android.view.animation.Interpolator;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.DeviceProfile;
import com.android.launcher3.FloatingHeaderView;
import com.android.launcher3.Launcher;
import com.android.launcher3.PredictionDivider;
import com.android.launcher3.LauncherPreferences;
import com.android.launcher3.AnimatedProperties;
import com.android.launcher3.PreferenceUtils;
import com.android.launcher3.AnimationController;
import com.android.launcher3.Insettable;
import com.android.launcher3.allapps.AllAppsContainerView;
import com.google.android.apps.nexuslauncher.CustomAppPredictor;

import projekt.launcher.App;
import projekt.launcher.R;

public class PredictionsFloatingHeader extends FloatingHeaderView implements Insettable,
        CustomAppPredictor.Predictor.PredictorListener {

    /**
     * get returns the cached contentAlpha field rather than reading the view, so an animation can
     * take its start value from here; set keeps the field and the content view's alpha in step.
     */
    public static final Property<PredictionsFloatingHeader, Float> CONTENT_ALPHA = new Property<PredictionsFloatingHeader, Float>(Float.class, "contentAlpha") {
        @Override
        public Float get(PredictionsFloatingHeader header) {
            return header.contentAlpha;
        }

        @Override
        public void set(PredictionsFloatingHeader header, Float value) {
            header.contentAlpha = value;
            header.content.setAlpha(value);
        }
    };

    public boolean predictionsVisible;
    /**
     * Pixel distance from a dimension resource; onScrollChanged measures it back from totalScroll
     * to choose between compact and full row.
     */
    public final int rowOffset;
    public final CustomAppPredictor.Predictor predictor;
    public PredictionRowView predictionRow;

    /**
     * Predictor state last seen by updateLayout.
     */
    public boolean predictorEnabled;
    public float contentAlpha = 1;

    public PredictionsFloatingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        rowOffset = context.getResources().getDimensionPixelSize(R.dimen.bs);

        // The dispatcher is cast to CustomAppPredictor, so construction throws ClassCastException
        // if the launcher uses a different dispatcher type.
        predictor = ((CustomAppPredictor) Launcher.getLauncher(context).getUserEventDispatcher()).
                predictor;
    }

    @Override
    public void setContentVisibility(boolean headerVisible, boolean contentVisible,
                                     AnimationController animationController, Interpolator interpolator) {
        // Reset the apps view scroll when the content gets hidden while predictions are visible
        if (headerVisible && !contentVisible && predictionsVisible) {
            Launcher.getLauncher(getContext()).appsView.appsContainer.resetScroll();
        }

        this.contentVisible = contentVisible;

        animationController.animateProperty(this, CONTENT_ALPHA, contentVisible ? 1f : 0f, interpolator);

        // Set the text color directly while the row is invisible, animate it otherwise
        PredictionRowView row = predictionRow;
        boolean isVisible = row.getAlpha() > 0;
        // Target text color: hiddenColor when the header is hidden, visibleColor when header and
        // content are both visible, and 0 when the header shows but the content does not.
        int offset = !headerVisible ? row.hiddenColor : contentVisible ? row.visibleColor : 0;
        if (!isVisible) {
            row.setColor(offset);
        } else {
            animationController.animateColorProperty(row, PredictionRowView.TEXT_COLOR, offset, interpolator);
        }

        // Divider is only shown while the header is visible and the content is not
        boolean dividerVisible = headerVisible && !contentVisible;
        animationController.animateProperty(row.dividerView, AnimatedProperties.ALPHA, dividerVisible ? 1 : 0, interpolator);

        // Row content follows the header visibility
        animationController.animateProperty(row.contentView, AnimatedProperties.ALPHA, headerVisible ? 1 : 0, interpolator);
    }

    @Override
    public boolean hasPredictions() {
        // Reports whether the predictor is enabled, not whether it currently holds any
        // predictions.
        return predictor.isEnabled();
    }

    public final void updateLayout() {
        // The divider type and predictor state have to be set on predictionRow before its
        // row height is read.

        predictorEnabled = predictor.isEnabled();
        PredictionRowView row = predictionRow;
        // updateState runs only when the enabled flag actually changes, so repeated layout passes
        // with the same state skip it.
        if (predictorEnabled != row.predictorEnabled) {
            row.predictorEnabled = predictorEnabled;
            row.updateState();
        }
        LauncherPreferences prefs = App.getContextHelper();
        PredictionDivider divider = PredictionDivider.P;
        // An unset preference reads as "p"; "none" and "o" pick other dividers, and any other
        // value falls back to P and is removed so later reads get the default.
        String value = prefs.prefs.getString("app_search_prediction_divider", "p");
        if ("none".equals(value)) {
            divider = PredictionDivider.NONE;
        } else if ("o".equals(value)) {
            divider = PredictionDivider.O;
        } else if (!"p".equals(value)) {
            // Unsupported value: log it and drop the stored preference
            PreferenceUtils.logUnsupported("Drawer predictions divider ", value, " not supported", "Preferences");
            PreferenceUtils.removePreference(prefs.prefs, "editor", "app_search_prediction_divider");
        }
        // Branches on the enum's declaration order: ordinal 0 gives no divider, 1 a line, 2 the
        // label; any other ordinal leaves dividerType as it was.
        switch (divider.ordinal()) {
            case 0:
                row.dividerType = PredictionRowView.DividerType.NONE;
                break;
            case 1:
                row.dividerType = PredictionRowView.DividerType.LINE;
                break;
            case 2:
                row.dividerType = PredictionRowView.DividerType.ALL_APPS_LABEL;
                row.labelPaint.setAntiAlias(true);
                row.labelPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                row.labelPaint.setTextSize(row.getResources().getDimensionPixelSize(R.dimen.bu));
                CharSequence text = row.getResources().getText(R.string.br);
                // The layout width is the measured text width rounded to whole pixels, so the
                // centered single-line label fits without wrapping.
                int width = Math.round(row.labelPaint.measureText(text.toString()));
                row.labelLayout = ActionBarHelper.isAtLeastM
                        ? StaticLayout.Builder.obtain(text, 0, text.length(), row.labelPaint, width)
                        .setAlignment(Layout.Alignment.ALIGN_CENTER).setMaxLines(1).setIncludePad(true).build()
                        : new StaticLayout(text, row.labelPaint, width,
                        Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
                break;
        }
        // Bottom padding reserves space under the icons for the divider. With no divider it is 0;
        // with the label, for example bt 8 px, bv 4 px and a 20 px label layout, it is 32 px.
        PredictionRowView.DividerType type = row.dividerType;
        int bottomPadding = 0;
        if (type == PredictionRowView.DividerType.LINE) {
            bottomPadding = row.getResources().getDimensionPixelSize(R.dimen.bx);
        } else if (type == PredictionRowView.DividerType.ALL_APPS_LABEL) {
            int labelHeight = row.labelLayout.getHeight();
            bottomPadding = row.getResources().getDimensionPixelSize(R.dimen.bt)
                    + row.getResources().getDimensionPixelSize(R.dimen.bv) + labelHeight;
        }
        row.setPadding(row.getPaddingLeft(), row.getPaddingTop(), row.getPaddingRight(), bottomPadding);
        // Read only after the padding above is applied; updateLayoutIfChanged compares this cached
        // value against the previous one.
        predictionRowHeight = predictionRow.getRowHeight();
    }

    @Override
    public void refreshPredictions() {
        // View.post runs applyPredictions later on the UI thread instead of inside the caller's
        // stack.
        post(predictionRow::applyPredictions);
    }

    public final void updateLayoutIfChanged() {
        int oldRowHeight = predictionRowHeight;
        updateLayout();
        // The apps view is notified only on a height change, e.g. when switching from no divider
        // to the label makes the row taller.
        if (predictionRowHeight != oldRowHeight) {
            Launcher.getLauncher(getContext()).appsView.notifyLayoutChanged();
        }
    }

    @Override
    public void onAppsUpdated(AllAppsContainerView.AdapterItem[] items, boolean restore) {
        boolean enabled = predictor.isEnabled();
        PredictionRowView row = predictionRow;
        // The back-reference is set here, before the row is filled, so the row can reach this
        // header once apps arrive.
        row.header = this;
        if (enabled != row.predictorEnabled) {
            row.predictorEnabled = enabled;
            row.updateState();
        }
        // The row is filled anew from the model's apps (it lays the header out first).
        row.applyPredictions();
        // The superclass is called only after the row has been refilled.
        super.onAppsUpdated(items, restore);
    }

    @Override
    public void onScrollChanged(int currentScroll, int totalScroll) {
        // With totalScroll 300 and rowOffset 48, any currentScroll below 252 makes the row
        // compact; from 252 on it is full size and also receives the scroll offset, with a refresh
        // after each change.
        if (currentScroll < (totalScroll - rowOffset)) {
            PredictionRowView row = predictionRow;
            row.compact = true;
            row.refresh();
            return;
        }
        PredictionRowView row = predictionRow;
        row.compact = false;
        row.refresh();
        row = predictionRow;
        row.scrollOffset = currentScroll;
        row.refresh();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Balanced by the removal in onDetachedFromWindow, so a detached header gets no callbacks;
        // the refresh fills the row on attach even without a new callback.
        predictor.listeners.add(this);
        refreshPredictions();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        predictor.listeners.remove(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Other methods dereference predictionRow without null checks and rely on this lookup
        // having run.
        predictionRow = (PredictionRowView) findViewById(R.id.ks);
        predictionRow.predictor = predictor;
    }

    @Override
    public void setInsets(Rect insets) {
        DeviceProfile profile = Launcher.getLauncher(getContext()).getDeviceProfile();
        // Margin and padding are added: a 16 px margin and 8 px padding give 24 px on each side,
        // with the row's top and bottom padding kept.
        int padding = profile.horizontalMarginPx + profile.horizontalPaddingPx;
        // Same horizontal padding on both sides of the row
        predictionRow.setPadding(padding, predictionRow.getPaddingTop(),
                padding, predictionRow.getPaddingBottom());
    }
}
