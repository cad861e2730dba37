/*
 * Parses each child start tag of an XML resource into a FolderShape and keeps every attribute of
 * that tag as a resolved TypedValue. It then sets FolderShape.current to the parsed shape whose
 * outline differs least from the path of a ShapeLayerDrawable given 200x200 bounds. The difference
 * is the area of the XOR of the two outlines, both clipped to a 200x200 square. Before parsing,
 * init sets the AppFileStore directory and calls SessionCommitReceiver.register. initialize runs
 * init on the object returned by ActionBarHelper.getOverrideObject for this class and a string
 * resource.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import projekt.launcher.R;

/**
 * Loads the folder shapes from XML and selects the one whose path differs least from the
 * icon mask.
 */
public class FolderShapeLoader {
    public static void initialize(Context context) {
        ActionBarHelper.getOverrideObject(FolderShapeLoader.class, context, R.string.mq).init(context);
    }

    public void init(Context context) {
        final ArrayList<FolderShape> shapes = new ArrayList<>();

        AppFileStore.setDirectory(context.getApplicationContext().getFilesDir());
        SessionCommitReceiver.register();

        try {
            final XmlPullParser parser = context.getResources().getXml(R.xml.a1);
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                // End tags, text and every other event type are skipped, so only opening elements
                // are handled.
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                final String tag = parser.getName();
                // The "shapes" element only holds the others; each of its child tags becomes one
                // shape named after the tag.
                if ("shapes".equals(tag)) {
                    continue;
                }
                // new shape
                final AttributeSet attrs = Xml.asAttributeSet(parser);
                TypedArray a = context.obtainStyledAttributes(attrs, new int[] {R.attr.in});
                // Reads the R.attr.in attribute as the sampled length for FolderShape.create, or 1
                // when the tag does not set it.
                float sampledLength = a.getFloat(0, 1);
                a.recycle();

                FolderShape shape = FolderShape.create(tag, sampledLength);
                final int n = attrs.getAttributeCount();
                final int[] ids = new int[n];
                for (int i = 0; i < attrs.getAttributeCount(); i++) {
                    ids[i] = attrs.getAttributeNameResource(i);
                }
                // Each attribute is resolved by its own resource id, so index i of the array
                // matches ids[i] and attribute i.
                a = context.obtainStyledAttributes(attrs, ids);
                shape.attributes = new SparseArray<TypedValue>();
                for (int i = 0; i < n; i++) {
                    final TypedValue var = new TypedValue();
                    a.getValue(i, var);
                    shape.attributes.append(ids[i], var);
                }
                a.recycle();
                shapes.add(shape);
            }

        } catch (XmlPullParserException | IOException e) {
            // A parse error is logged and parsing ends, but the shapes read before it still take
            // part in the selection below.
            Log.d("FolderShape", "error parsing xml", e);
        }

        // Pick the shape whose outline has the smallest XOR area against the icon mask.
        final Region desiredRegion = new Region(0, 0, 200, 200);
        final Region minRegion = new Region();
        final ShapeLayerDrawable s = new ShapeLayerDrawable(new ColorDrawable(Color.BLACK),
                new ColorDrawable(Color.BLACK));
        s.setBounds(0, 0, 200, 200);
        // minRegion is the reference outline: the drawable's path clipped to the 200x200 square,
        // which every candidate is compared against.
        minRegion.setPath(s.path, desiredRegion);
        final Path p = new Path();
        final Region padding = new Region();
        Rect tmp = new Rect();
        int minArea = Integer.MAX_VALUE;
        for (FolderShape shape : shapes) {
            p.reset();
            shape.appendPath(p, 0, 0, 100);
            padding.setPath(p, desiredRegion);
            // XOR keeps only the pixels that are covered by one outline and not the other, so
            // identical outlines give an empty region and an area of 0.
            padding.op(minRegion, Region.Op.XOR);
            final RegionIterator regionIterator = new RegionIterator(padding);
            int area = 0;
            // The iterator returns disjoint rectangles. Summing width times height gives the total
            // area; for example, rectangles of 10x20 and 5x4 give 220.
            while (regionIterator.next(tmp)) {
                area += tmp.width() * tmp.height();
            }

            // The strict comparison keeps the first shape when two areas tie. If no shapes were
            // parsed, FolderShape.current is left unchanged.
            if (area < minArea) {
                FolderShape.current = shape;
                minArea = area;
            }
        }
    }

}
