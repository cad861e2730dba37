package com.android.launcher3;

import android.graphics.Path;
import android.util.SparseArray;
import android.util.TypedValue;

/** A shape of the folder icons; FolderShapeLoader picks the one closest to the icons' shape. */
public final class FolderShape {
    /** The shape the folder icons use, once FolderShapeLoader has picked one. */
    public static FolderShape current;

    /** The attributes the shape's XML tag sets, by attribute id. */
    public SparseArray<TypedValue> attributes;
    /** The shape's tag: Circle, RoundedSquare, Squircle or TearDrop. */
    public final String tag;
    /** How far, as a part of the radius, the corners of the shapes with corners reach. */
    public final float ratio;

    private FolderShape(String tag, float ratio) {
        this.tag = tag;
        this.ratio = ratio;
    }

    /** The shape the tag names; ratio sets the corners of the shapes that have corners. */
    public static FolderShape create(String tag, float ratio) {
        switch (tag) {
            case "Circle":
            case "RoundedSquare":
            case "Squircle":
            case "TearDrop":
                return new FolderShape(tag, ratio);
            default:
                throw new IllegalArgumentException("Unknown folder shape " + tag);
        }
    }

    /**
     * Adds the shape, 2 * radius wide and high, with its top left corner at (x, y): a circle; a
     * square with corners rounded by ratio * radius; a circle whose top right is such a corner
     * (the tear drop); or four curves between the sides' middles pulled to within ratio * radius
     * of each corner (the squircle).
     */
    public void appendPath(Path path, float x, float y, float radius) {
        float corner = ratio * radius;
        float right = x + 2 * radius;
        float bottom = y + 2 * radius;
        switch (tag) {
            case "Circle":
                path.addCircle(x + radius, y + radius, radius, Path.Direction.CW);
                break;
            case "RoundedSquare":
                path.addRoundRect(x, y, right, bottom, corner, corner, Path.Direction.CW);
                break;
            case "TearDrop":
                path.addRoundRect(x, y, right, bottom, new float[]{radius, radius, corner, corner,
                        radius, radius, radius, radius}, Path.Direction.CW);
                break;
            default:
                path.moveTo(x + radius, y);
                path.cubicTo(right - corner, y, right, y + corner, right, y + radius);
                path.cubicTo(right, bottom - corner, right - corner, bottom, x + radius, bottom);
                path.cubicTo(x + corner, bottom, x, bottom - corner, x, y + radius);
                path.cubicTo(x, y + corner, x + corner, y, x + radius, y);
                path.close();
        }
    }
}
