package com.android.launcher3;

import java.util.Arrays;
import java.util.List;

/**
 * Composite shape; drawing is delegated to a GroupDrawer built over this group, so the shapes list
 * is shared, not copied.
 */
public class ShapeGroup implements Shape {

    public final List<Shape> shapes;
    public final String name;
    public final boolean closed;

    public ShapeGroup(String name, List<Shape> shapes, boolean closed) {
        this.name = name;
        this.shapes = shapes;
        this.closed = closed;
    }

    @Override
    public ShapeDrawer createDrawer(Bounds bounds, Transform transform) {
        return new GroupDrawer(bounds, transform, this);
    }

    @Override
    public String toString() {
        // Children are printed through their own toString, so output grows with nesting depth.
        return "ShapeGroup{"
                + "name='"
                + name
                + '\''
                + " Shapes: "
                + Arrays.toString(shapes.toArray())
                + '}';
    }
}
