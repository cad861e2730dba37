package me.weltavik.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import projekt.launcher.R;

/**
 * A column of labelled action buttons above a main button that expands and collapses them. Each
 * {@link LabeledFloatingActionButton} child gets a row with its label, kept as its R.id.fq tag.
 */
public class FloatingActionsMenu extends LinearLayout {

    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }

    private final FloatingActionButton mainButton;
    private boolean expanded;
    private OnFloatingActionsMenuUpdateListener listener;

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        mainButton = new FloatingActionButton(context);
        mainButton.setImageResource(R.drawable.fab_menu);
        mainButton.setContentDescription(context.getString(R.string.fab_menu));
        mainButton.setOnClickListener(v -> {
            if (expanded) {
                collapse();
            } else {
                expand();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof LabeledFloatingActionButton) {
                LabeledFloatingActionButton button = (LabeledFloatingActionButton) child;
                removeViewAt(i);
                LinearLayout row = new LinearLayout(getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                TextView label = new TextView(getContext());
                label.setText(button.label);
                button.setTag(R.id.fq, label);
                row.addView(label);
                row.addView(button);
                addView(row, i);
                // Collapsed at first: the button hides its label with it
                button.setVisibility(GONE);
            }
        }
        addView(mainButton);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        if (!expanded) {
            expanded = true;
            setButtonsVisibility(VISIBLE);
            if (listener != null) {
                listener.onMenuExpanded();
            }
        }
    }

    public void collapse() {
        if (expanded) {
            expanded = false;
            setButtonsVisibility(GONE);
            if (listener != null) {
                listener.onMenuCollapsed();
            }
        }
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
        this.listener = listener;
    }

    private void setButtonsVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof LinearLayout) {
                ((LinearLayout) child).getChildAt(1).setVisibility(visibility);
            }
        }
    }
}
