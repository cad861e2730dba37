/*
 * Reads colors, points, point lists and floats from a Lottie JSON token reader. readPointList
 * hands each inner array to readPoint, and readPoint uses readFloat for object fields. Scale
 * multiplies both point coordinates.
 */
package com.android.launcher3;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.parser.moshi.JsonReader.Options;
import com.airbnb.lottie.parser.moshi.JsonReader.Token;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for reading colors, points and floats from a JSON token reader.
 */
public class JsonPointParser {
    /**
     * Name table for selectName: index 0 matches "x" and index 1 matches "y"; any other key takes
     * the default branch.
     */
    public static final Options POINT_KEYS = Options.of("x", "y");

    public static int readColor(JsonReader reader) throws IOException {
        reader.beginArray();
        // Components are 0–1 fractions scaled to 0–255 and truncated, so 0.5 gives (int) 127.5 =
        // 127.
        int
                r = (int) (reader.nextDouble() * 255),
                g = (int) (reader.nextDouble() * 255),
                b = (int) (reader.nextDouble() * 255);
        // Any extra element, such as a fourth alpha value, is skipped, and alpha is always 255.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }

    public static List<PointF> readPointList(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        // Each inner array is opened here, read by readPoint and closed here; an empty outer array
        // yields an empty list.
        while (reader.peek() == Token.BEGIN_ARRAY) {
            reader.beginArray();
            points.add(readPoint(reader, scale));
            reader.endArray();
        }
        reader.endArray();
        return points;
    }

    public static PointF readPoint(JsonReader reader, float scale) throws IOException {
        float x;
        float y;
        switch (reader.peek()) {
            // The reader is already inside an array, as in readPointList. Two numbers are read and
            // any extras skipped, but the closing bracket is left for the caller.
            case NUMBER:
                x = (float) reader.nextDouble();
                y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                break;

            // Opens and closes its own array, skipping anything after the second number, so [3, 4,
            // 0] gives (3, 4).
            case BEGIN_ARRAY:
                reader.beginArray();
                x = (float) reader.nextDouble();
                y = (float) reader.nextDouble();
                while (reader.peek() != Token.END_ARRAY) {
                    reader.skipValue();
                }
                reader.endArray();
                break;

            case BEGIN_OBJECT:
                // A missing "x" or "y" key stays 0; unknown keys have both name and value skipped.
                x = 0;
                y = 0;
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.selectName(POINT_KEYS)) {
                        case 0:
                            x = readFloat(reader);
                            break;
                        case 1:
                            y = readFloat(reader);
                            break;
                        default:
                            reader.skipName();
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                break;

            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
        // For example, [2, 5] with scale 1.5 gives (3.0, 7.5).
        return new PointF(x * scale, y * scale);
    }

    /**
     * A number is returned as is; an array yields its first element with the rest skipped, so
     * [0.7, 1] gives 0.7. Objects and any other token throw.
     */
    public static float readFloat(JsonReader reader) throws IOException {
        Token token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                reader.beginArray();
                float value = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return value;
            case BEGIN_OBJECT:
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }
}
