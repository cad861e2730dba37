/*
 * Lottie content model that stores a name, a list of shapes and a closed flag, and on toContent
 * wraps them in Lottie's own ShapeGroup inside a new ContentGroup.
 */
package com.android.launcher3;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements ContentModel {

    public final List<ContentModel> shapes;
    public final String name;
    public final boolean closed;

    public ShapeGroup(String name, List<ContentModel> shapes, boolean closed) {
        this.name = name;
        // The list is stored as given, not copied, so later changes by the caller show up in
        // toContent and toString.
        this.shapes = shapes;
        this.closed = closed;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return new com.airbnb.lottie.animation.content.ContentGroup(drawable, layer,
                new com.airbnb.lottie.model.content.ShapeGroup(name, shapes, closed));
    }

    @Override
    public String toString() {
        // shapes must be non-null here, since toArray is called on it.
        return "ShapeGroup{"
                + "name='"
                + name
                + '\''
                + " Shapes: "
                + Arrays.toString(shapes.toArray())
                + '}';
    }
}
