/*
 * Fill model for Lottie content that stores a shape fill's settings and, on conversion, builds the
 * library's own ShapeFill from them and wraps it in a FillContent drawn on the given layer of the
 * host drawable.
 */
package com.android.launcher3;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.FillContent;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public class ShapeFill implements ContentModel {
    public final String name;
    public final boolean fillEnabled;
    public final Path.FillType fillType;
    public final AnimatableColorValue color;
    public final AnimatableIntegerValue dataSource;
    public final boolean hidden;

    public ShapeFill(
            String name,
            boolean fillEnabled,
            Path.FillType fillType,
            AnimatableColorValue color,
            AnimatableIntegerValue dataSource,
            boolean hidden
    ) {
        this.name =  name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.dataSource = dataSource;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(LottieDrawable host, BaseLayer layer) {
        // Fields are passed positionally in the library constructor's order, so any reordering
        // here must match it; a new model is built on each call.
        return new FillContent(host, layer, new com.airbnb.lottie.model.content.ShapeFill(
                name, fillEnabled, fillType, color, dataSource, hidden));
    }

    @Override
    public String toString() {
        // Only the enabled flag is printed.
        return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + '}';
    }
}
