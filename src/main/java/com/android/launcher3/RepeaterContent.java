/*
 * Draws a group of Lottie contents several times. Each copy is placed by the repeater transform at
 * its index plus the offset, and faded between a start and an end opacity. The constructor
 * registers the copies and offset animations and the transform on the layer, and every value
 * change invalidates the drawable. absorbContent must run before draw, getBounds, setContents or
 * getPath, because it builds the ContentGroup those methods use. The matrix and path fields are
 * scratch objects that each draw and getPath call overwrites.
 */
package com.android.launcher3;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.Repeater;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements PathContent, DrawingContent, ListIteratorConsumer, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
    public final BaseKeyframeAnimation<Float, Float> copies;
    public final Path path;
    public final BaseKeyframeAnimation<Float, Float> offset;
    public final boolean hidden;
    public final BaseLayer baseLayer;
    public final LottieDrawable lottieDrawable;
    public ContentGroup contentGroup;
    public final String name;
    public final Matrix matrix;
    public final TransformKeyframeAnimation transform;

    public RepeaterContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, Repeater repeaterModel) {
        this.lottieDrawable = lottieDrawable;
        this.baseLayer = baseLayer;
        this.name = repeaterModel.getName();
        this.hidden = repeaterModel.isHidden();
        BaseKeyframeAnimation<Float, Float> copiesAnimation = repeaterModel.getCopies().createAnimation();
        this.copies = copiesAnimation;
        baseLayer.addAnimation(copiesAnimation);
        // Registering this object as listener routes every keyframe update to onValueChanged,
        // which schedules a redraw.
        copiesAnimation.addUpdateListener(this);
        BaseKeyframeAnimation<Float, Float> offsetAnimation = repeaterModel.getOffset().createAnimation();
        this.offset = offsetAnimation;
        baseLayer.addAnimation(offsetAnimation);
        offsetAnimation.addUpdateListener(this);
        this.transform = new TransformKeyframeAnimation(repeaterModel.getTransform());
        transform.addAnimationsToLayer(baseLayer);
        transform.addListener(this);
        this.matrix = new Matrix();
        this.path = new Path();
    }

    @Override
    public <T> void addValueCallback(T t, LottieValueCallback<T> lottieValueCallback) {
        // The transform gets the first chance to claim the property. Copies and offset are checked
        // only if it declines, and any other property is ignored.
        if (this.transform.applyValueCallback(t, lottieValueCallback)) {
            return;
        }
        if (t == LottieProperty.REPEATER_COPIES) {
            ((BaseKeyframeAnimation) this.copies).setValueCallback(lottieValueCallback);
        } else if (t == LottieProperty.REPEATER_OFFSET) {
            ((BaseKeyframeAnimation) this.offset).setValueCallback(lottieValueCallback);
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int i) {
        float floatValue = this.copies.getValue().floatValue();
        float floatValue2 = this.offset.getValue().floatValue();
        // Opacities are stored as percentages from 0 to 100, so dividing by 100 turns them into
        // fractions for lerp.
        float floatValue3 = this.transform.getStartOpacity().getValue().floatValue() / 100.0f;
        float floatValue4 = this.transform.getEndOpacity().getValue().floatValue() / 100.0f;
        // The copy count is truncated, so 3.7 gives indices 2, 1 and 0, and any count below 1
        // draws nothing.
        int i2 = ((int) floatValue) - 1;
        if (i2 < 0) {
            return;
        }
        // Draw copies from last to first, fading opacity from start to end.
        while (true) {
            int i3 = i2 - 1;
            // The matrix is reset from the parent matrix for every copy, so the transforms of
            // earlier copies do not accumulate.
            this.matrix.set(matrix);
            float f = i2;
            this.matrix.preConcat(this.transform.getMatrixForRepeater(f + floatValue2));
            ContentGroup contentGroup = this.contentGroup;
            // With 3 copies, a start opacity of 100, an end opacity of 0 and parent alpha 255,
            // index 2 gets lerp(1, 0, 2/3) × 255 = 85, index 1 gets 170 and index 0 gets 255. The
            // fraction stays below 1, so no copy reaches the full end opacity.
            contentGroup.draw(canvas, this.matrix, (int) (MiscUtils.lerp(floatValue3, floatValue4, f / floatValue) * i));
            if (i3 < 0) {
                return;
            } else {
                i2 = i3;
            }
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int i, List<KeyPath> list, KeyPath keyPath2) {
        MiscUtils.resolveKeyPath(keyPath, i, list, keyPath2, this);
    }

    @Override
    public void getBounds(RectF rectF, Matrix matrix, boolean z) {
        ContentGroup contentGroup = this.contentGroup;
        // Bounds come from the single grouped content under the given matrix, and the repeater
        // transforms are not applied here.
        contentGroup.getBounds(rectF, matrix, z);
    }

    @Override
    public void absorbContent(ListIterator<Content> listIterator) {
        // Once the group exists, later calls return at once, so contents are absorbed only one
        // time.
        if (this.contentGroup != null) {
            return;
        }
        // Move back to this content, then take every content before it into the group.
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        ArrayList arrayList = new ArrayList();
        while (listIterator.hasPrevious()) {
            // Each preceding content is removed from the parent's list, so only the repeater draws
            // it from now on.
            arrayList.add(listIterator.previous());
            listIterator.remove();
        }
        // The contents were collected walking backwards, so reversing the list restores their
        // original drawing order.
        Collections.reverse(arrayList);
        this.contentGroup = new ContentGroup(this.lottieDrawable, this.baseLayer, "Repeater", this.hidden, arrayList, null);
    }

    @Override
    public void setContents(List<Content> list, List<Content> list2) {
        ContentGroup contentGroup = this.contentGroup;
        contentGroup.setContents(list, list2);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        ContentGroup contentGroup = this.contentGroup;
        Path contentPath = contentGroup.getPath();
        // Resetting clears the previous call's result before the copies are appended again.
        this.path.reset();
        float floatValue = this.copies.getValue().floatValue();
        float floatValue2 = this.offset.getValue().floatValue();
        int i = ((int) floatValue) - 1;
        if (i < 0) {
            // With fewer than one copy the returned path is empty.
            return this.path;
        }
        while (true) {
            int i2 = i - 1;
            // Unlike draw, no parent matrix is applied here, so the path stays in the layer's
            // local space.
            this.matrix.set(this.transform.getMatrixForRepeater(i + floatValue2));
            this.path.addPath(contentPath, this.matrix);
            if (i2 < 0) {
                return this.path;
            }
            i = i2;
        }
    }

    @Override
    public void onValueChanged() {
        // Any change to the copies, the offset or the transform only triggers a redraw, and new
        // values are read during the next draw.
        this.lottieDrawable.invalidateSelf();
    }
}
