package me.weltavik.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import projekt.launcher.R;

/**
 * Extended {@link FloatingActionButton} whose label text is shown in a TextView stored as the
 * button's tag. The visibility of the button and of the label TextView is combined through
 * {@link #setVisibility(int)}.
 */
public final class LabeledFloatingActionButton extends FloatingActionButton {

  /**
   * Text read from the first attribute of the styled attribute set. It is null when the attribute
   * is not set in XML.
   */
  public String label;

  public LabeledFloatingActionButton(final Context context, final AttributeSet attrs) {
    super(context, attrs, 0);

    // The TypedArray must be recycled after the label is read, so the read happens before
    // recycle() below.
    final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LabeledFloatingActionButton, 0, 0);
    label = attributes.getString(0);

    // The label view is found through a keyed tag. A tag that is not a TextView counts as no
    // label.
    final Object tagObject = getTag(R.id.fq);
    final TextView labelView = (TextView) (tagObject instanceof TextView ? tagObject : null);
    if (labelView != null) {
      labelView.setText(label);
    }
    attributes.recycle();
  }

  @Override public void setVisibility(final int visibility) {
    final Object tagObject = getTag(R.id.fq);
    final TextView labelView = (TextView) (tagObject instanceof TextView ? tagObject : null);

    // The label is changed before the button, so both always end up with the same visibility
    // value.
    if (labelView != null) {
      labelView.setVisibility(visibility);
    }
    super.setVisibility(visibility);
  }
}
