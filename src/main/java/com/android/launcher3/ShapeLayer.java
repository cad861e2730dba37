/*
 * Despite its name, models a gradient stroke for Lottie: it keeps every stroke setting (gradient
 * type, colors, opacity, start and end points, cap, join, miter limit, dashes and dash offset),
 * and on conversion builds the library's GradientStroke from them, wrapped in a
 * GradientStrokeContent for the given host drawable and layer. No conversion or validation happens
 * here; each value is stored and forwarded as given.
 */
package com.android.launcher3;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.GradientStrokeContent;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.GradientStroke;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

public class ShapeLayer implements ContentModel {
    public final String name;
    public final GradientType shapeType;
    public final AnimatableGradientColorValue shape;
    public final AnimatableIntegerValue opacity;
    public final AnimatablePointValue startPoint;
    public final AnimatablePointValue endPoint;
    public final AnimatableFloatValue startKeyframe;
    public final ShapeStroke.LineCapType lineCap;
    public final ShapeStroke.LineJoinType lineJoin;
    public final float miterLimit;
    /**
     * The dash list is stored as the reference passed in; this class makes no copy.
     */
    public final List<AnimatableFloatValue> dashes;
    public final AnimatableFloatValue dashOffset;
    public final boolean hidden;

    public ShapeLayer(
            String name,
            GradientType shapeType,
            AnimatableGradientColorValue shape,
            AnimatableIntegerValue opacity,
            AnimatablePointValue startPoint,
            AnimatablePointValue endPoint,
            AnimatableFloatValue startKeyframe,
            ShapeStroke.LineCapType lineCap,
            ShapeStroke.LineJoinType lineJoin,
            float miterLimit,
            List<AnimatableFloatValue> dashes,
            AnimatableFloatValue dashOffset,
            boolean hidden
    ) {
        this.name = name;
        this.shapeType = shapeType;
        this.shape = shape;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.startKeyframe = startKeyframe;
        this.lineCap = lineCap;
        this.lineJoin = lineJoin;
        this.miterLimit = miterLimit;
        this.dashes = dashes;
        this.dashOffset = dashOffset;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(LottieDrawable host, BaseLayer layer) {
        // Arguments go positionally in the library constructor's order, so startKeyframe fills the
        // slot after the end point; swapping two same-typed values such as startPoint and endPoint
        // would compile yet draw a different stroke. Each call builds a new stroke and content.
        return new GradientStrokeContent(host, layer, new GradientStroke(name, shapeType, shape,
                opacity, startPoint, endPoint, startKeyframe, lineCap, lineJoin, miterLimit, dashes,
                dashOffset, hidden));
    }
}
