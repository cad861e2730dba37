/*
 * Builds a rounded-rectangle Path for a Lottie shape from three animated values: position (the
 * centre), size and corner radius. The constructor adds all three to the layer and listens to
 * them. setContents collects trim paths of the SIMULTANEOUSLY type into modifiers and listens to
 * those too. Any change reaches onValueChanged, which marks the cached path stale and redraws the
 * drawable. The next getPath call rebuilds the outline, applies the trim paths and caches the
 * result.
 */
package com.android.launcher3;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.RectangleShape;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class RoundedRectContent implements BaseKeyframeAnimation.AnimationListener,
    KeyPathElementContent, PathContent {
  public final LottieDrawable drawable;
  public final boolean reversed;
  public final Path path = new Path();
  /**
   * Reused as the bounding square of each corner arc, so getPath creates no new RectF.
   */
  public final RectF rect = new RectF();
  public final String name;
  public final BaseKeyframeAnimation<?, PointF> size;
  public final BaseKeyframeAnimation<?, PointF> position;
  public final BaseKeyframeAnimation<?, Float> cornerRadius;

  public CompoundTrimPathContent modifiers = new CompoundTrimPathContent();
  /**
   * False until getPath rebuilds the path; onValueChanged sets it back to false.
   */
  public boolean pathValid;

  public RoundedRectContent(
      LottieDrawable drawable, BaseLayer layer, RectangleShape rectangleShape) {
    name = rectangleShape.getName();
    // When this flag is set, getPath returns an empty path.
    reversed = rectangleShape.isHidden();
    this.drawable = drawable;

    position = rectangleShape.getPosition().createAnimation();
    size = rectangleShape.getSize().createAnimation();
    cornerRadius = rectangleShape.getCornerRadius().createAnimation();

    layer.addAnimation(position);
    layer.addAnimation(size);
    layer.addAnimation(cornerRadius);

    position.addUpdateListener(this);
    size.addUpdateListener(this);
    cornerRadius.addUpdateListener(this);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void resolveKeyPath(
      KeyPath keyPath,
      int depth,
      List<KeyPath> accumulator,
      KeyPath currentPartialKeyPath) {
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public <T> void addValueCallback(
      final T property, final LottieValueCallback<T> callback) {
    // Properties other than these three are ignored. Each cast is unchecked, so the callback's
    // type must match the property.
    if (property == LottieProperty.RECTANGLE_SIZE) {
      size.setValueCallback((LottieValueCallback<PointF>) callback);
    } else if (property == LottieProperty.POSITION) {
      position.setValueCallback((LottieValueCallback<PointF>) callback);
    } else if (property == LottieProperty.CORNER_RADIUS) {
      cornerRadius.setValueCallback((LottieValueCallback<Float>) callback);
    }
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        if (trimPath.type
            == ShapeTrimPath.Type.SIMULTANEOUSLY) {
          modifiers.contents.add(trimPath);
          // Registering as a listener makes changes to the trim path clear the cached outline.
          trimPath.listeners.add(this);
        }
      }
    }
  }

  @Override
  public Path getPath() {
    if (pathValid) {
      return path;
    }

    // Reset happens before the reversed check, so an earlier outline never survives when the flag
    // is on.
    path.reset();

    if (reversed) {
      pathValid = true;
      return path;
    }

    PointF size = this.size.getValue();
    float halfWidth = size.x / 2f;
    float halfHeight = size.y / 2f;
    float radius =
        cornerRadius == null
            ? 0f
            : ((FloatKeyframeAnimation) cornerRadius).getFloatValue();
    // The corner radius can't exceed half of the shorter side.
    float maxRadius = Math.min(halfWidth, halfHeight);
    // For example, a size of 100x40 gives halves of 50 and 20, so a radius of 30 is cut to 20 and
    // the short sides become full semicircles.
    if (radius > maxRadius) {
        radius = maxRadius;
    }
    // Trace the outline clockwise, starting at the top of the right edge.
    PointF position = this.position.getValue();
    // The y axis points down, so position.y - halfHeight is the top edge. The line runs down the
    // right edge, leaving room for the corner arcs.
    path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
    path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
    if (radius > 0) {
      // Each corner arc lies in a square of side 2 * radius in that corner. The sweeps of 90
      // degrees start at 0, 90, 180 and 270 for the bottom-right, bottom-left, top-left and
      // top-right corners, so the path turns clockwise on screen.
      rect.set(
          position.x + halfWidth - 2 * radius,
          position.y + halfHeight - 2 * radius,
          position.x + halfWidth,
          position.y + halfHeight);
      // With forceMoveTo false, arcTo joins the arc to the current point with a line, so the
      // outline stays connected.
      path.arcTo(rect, 0, 90, false);
    }
    path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
    if (radius > 0) {
      rect.set(
          position.x - halfWidth,
          position.y + halfHeight - 2 * radius,
          position.x - halfWidth + 2 * radius,
          position.y + halfHeight);
      path.arcTo(rect, 90, 90, false);
    }
    path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
    if (radius > 0) {
      rect.set(
          position.x - halfWidth,
          position.y - halfHeight,
          position.x - halfWidth + 2 * radius,
          position.y - halfHeight + 2 * radius);
      path.arcTo(rect, 180, 90, false);
    }
    path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
    if (radius > 0) {
      rect.set(
          position.x + halfWidth - 2 * radius,
          position.y - halfHeight,
          position.x + halfWidth,
          position.y - halfHeight + 2 * radius);
      path.arcTo(rect, 270, 90, false);
    }
    path.close();

    // The trim paths gathered in setContents act on the finished outline, so they must be applied
    // after close.
    modifiers.apply(path);

    pathValid = true;
    return path;
  }

  @Override
  public void onValueChanged() {
    pathValid = false;
    // The cache is cleared before the redraw request, so the next draw rebuilds the path.
    drawable.invalidateSelf();
  }
}
