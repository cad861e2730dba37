/* Stand-in for Lottie's CompoundTrimPathContent, whose trim path list is package-private. */
package com.android.launcher3;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The trim paths that apply together to one path (lottie keeps its own list package-private).
 */
public class CompoundTrimPathContent {
    public final List<TrimPathContent> contents = new ArrayList<>();

    public void apply(Path path) {
        for (int i = contents.size() - 1; i >= 0; i--) {
            Utils.applyTrimPathIfNeeded(path, contents.get(i));
        }
    }
}
