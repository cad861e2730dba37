package com.android.launcher3;

import java.util.List;

/**
 * Immutable description of a stroked shape; every createContent call builds a new
 * ShapeLayerContent from it.
 */
public class ShapeLayer implements ContentFactory {
    public final String name;
    public final ShapeType shapeType;
    public final ShapeData shape;
    public final AnimatableValue opacity;
    public final AnimatablePoint startPoint;
    public final AnimatablePoint endPoint;
    public final Keyframe startKeyframe;
    public final StrokeStyle.LineCap lineCap;
    public final StrokeStyle.LineJoin lineJoin;
    /**
     * Stored as given; this class does no range check on it.
     */
    public final float miterLimit;
    /**
     * The list reference is kept as passed, so later changes by the caller show through.
     */
    public final List<Keyframe> dashes;
    public final Keyframe dashOffset;
    public final boolean hidden;

    public ShapeLayer(
            String name,
            ShapeType shapeType,
            ShapeData shape,
            AnimatableValue opacity,
            AnimatablePoint startPoint,
            AnimatablePoint endPoint,
            Keyframe startKeyframe,
            StrokeStyle.LineCap lineCap,
            StrokeStyle.LineJoin lineJoin,
            float miterLimit,
            List<Keyframe> dashes,
            Keyframe dashOffset,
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
    public Content createContent(ContentHost host, ContentLayer layer) {
        return new ShapeLayerContent(host, layer, this);
    }
}
