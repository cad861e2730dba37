package com.android.launcher3;

import android.graphics.Path;
import android.util.SparseArray;
import android.util.TypedValue;

/** A shape of the folder icons; FolderShapeLoader picks the one closest to the icons' shape. */
public abstract class FolderShape {
    /** The shape the folder icons use, once FolderShapeLoader has picked one. */
    public static FolderShape current;

    /** The attributes the shape's XML tag sets, by attribute id. */
    public SparseArray<TypedValue> attributes;

    /** Adds the shape, 2 * radius wide and high, with its top left corner at (x, y). */
    public abstract void appendPath(Path path, float x, float y, float radius);

    /** The shape the tag names; ratio sets the corners of the shapes that have corners. */
    public static FolderShape create(String tag, float ratio) {
        switch (tag) {
            case "Circle":
                return new Circle();
            case "RoundedSquare":
                return new RoundedSquare(ratio);
            case "Squircle":
                return new Squircle(ratio);
            case "TearDrop":
                return new TearDrop(ratio);
            default:
                throw new IllegalArgumentException("Unknown folder shape " + tag);
        }
    }

    public static class Circle extends FolderShape {
        @Override
        public void appendPath(Path path, float x, float y, float radius) {
            path.addCircle(x + radius, y + radius, radius, Path.Direction.CW);
        }
    }

    /** A square whose corners are rounded by ratio * radius (0: a plain square). */
    public static class RoundedSquare extends FolderShape {
        public final float ratio;

        public RoundedSquare(float ratio) {
            this.ratio = ratio;
        }

        @Override
        public void appendPath(Path path, float x, float y, float radius) {
            float corner = ratio * radius;
            path.addRoundRect(x, y, x + 2 * radius, y + 2 * radius, corner, corner, Path.Direction.CW);
        }
    }

    /** A circle whose top right corner is a corner rounded by ratio * radius. */
    public static class TearDrop extends FolderShape {
        public final float ratio;

        public TearDrop(float ratio) {
            this.ratio = ratio;
        }

        @Override
        public void appendPath(Path path, float x, float y, float radius) {
            float corner = ratio * radius;
            path.addRoundRect(x, y, x + 2 * radius, y + 2 * radius, new float[]{radius, radius,
                    corner, corner, radius, radius, radius, radius}, Path.Direction.CW);
        }
    }

    /** Four curves between the sides' middles, pulled to within ratio * radius of each corner. */
    public static class Squircle extends FolderShape {
        public final float ratio;

        public Squircle(float ratio) {
            this.ratio = ratio;
        }

        @Override
        public void appendPath(Path path, float x, float y, float radius) {
            float pull = ratio * radius;
            float right = x + 2 * radius;
            float bottom = y + 2 * radius;
            path.moveTo(x + radius, y);
            path.cubicTo(right - pull, y, right, y + pull, right, y + radius);
            path.cubicTo(right, bottom - pull, right - pull, bottom, x + radius, bottom);
            path.cubicTo(x + pull, bottom, x, bottom - pull, x, y + radius);
            path.cubicTo(x, y + pull, x + pull, y, x + radius, y);
            path.close();
        }
    }
}
