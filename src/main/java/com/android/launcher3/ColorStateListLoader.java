/*
 * Loads a ColorStateList for a resource id, using the platform call on API 23 and above. On older
 * versions it first checks a per-Context cache whose entries count only while the resources'
 * Configuration is unchanged. On a miss it inflates the XML with the context's theme and caches
 * any result. Color-int values and failed inflations fall back to ContextCompat. The cache is
 * weakly keyed by Context and guarded by cacheLock, and a thread-local TypedValue avoids an
 * allocation per call.
 */
package com.android.launcher3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint({"RestrictedAPI"})
public final class ColorStateListLoader {
    // Pairs a cached list with the Configuration it was loaded under, so a later lookup can tell
    // when the entry is stale.
    public static class CacheEntry {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public CacheEntry(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }

    // Each thread gets its own reusable TypedValue, so concurrent lookups never share one.
    public static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<>();
    // Keys are held weakly, so a Context's entries can be dropped once nothing else references
    // that Context.
    public static final WeakHashMap<Context, SparseArray<CacheEntry>> colorStateListCache = new WeakHashMap<>(0);
    public static final Object cacheLock = new Object();

    public static ColorStateList loadColorStateList(Context context, int i) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(i);
        }
        ColorStateList colorStateList;
        synchronized (cacheLock) {
            SparseArray<CacheEntry> sparseArray = colorStateListCache.get(context);
            if (sparseArray == null) {
                colorStateList = null;
            } else if (sparseArray.size() <= 0) {
                colorStateList = null;
            } else {
                CacheEntry cacheEntry = sparseArray.get(i);
                if (cacheEntry == null) {
                    colorStateList = null;
                } else if (cacheEntry.configuration.equals(context.getResources().getConfiguration())) {
                    colorStateList = cacheEntry.colorStateList;
                } else {
                    sparseArray.remove(i);
                    colorStateList = null;
                }
            }
        }
        if (colorStateList != null) {
            return colorStateList;
        }
        boolean z;
        Resources resources = context.getResources();
        TypedValue typedValue = tempTypedValue.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            tempTypedValue.set(typedValue);
        }
        // Passing true follows references, so the type checked next is that of the final resolved
        // value.
        resources.getValue(i, typedValue, true);
        // Plain color values are left to the framework; only other resources are inflated here
        if (typedValue.type < 28 || typedValue.type > 31) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            colorStateList = null;
        } else {
            Resources resources2 = context.getResources();
            XmlResourceParser xml = resources2.getXml(i);
            try {
                colorStateList = ColorStateListInflaterCompat.createFromXml(resources2, xml, context.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
                colorStateList = null;
            }
        }
        if (colorStateList != null) {
            // Inflation runs outside the lock, so other lookups are not blocked while XML is
            // parsed.
            synchronized (cacheLock) {
                SparseArray<CacheEntry> sparseArray3 = colorStateListCache.get(context);
                if (sparseArray3 == null) {
                    sparseArray3 = new SparseArray<>();
                    colorStateListCache.put(context, sparseArray3);
                }
                sparseArray3.append(i, new CacheEntry(colorStateList, context.getResources().getConfiguration()));
            }
            return colorStateList;
        }
        // Reached for color-int values and for failed inflations, so callers still get a list from
        // the support library.
        return ContextCompat.getColorStateList(context, i);
    }

    // Drawables go straight to AppCompat's ResourceManagerInternal and bypass this class's cache.
    public static Drawable loadDrawable(Context context, int i) {
        return ResourceManagerInternal.get().getDrawable(context, i);
    }
}
