/*
 * Chooses the launcher grid and icon metrics for the current display. The constructor measures the
 * display in dp and parses every profile entry of an XML resource into lightweight instances. It
 * sorts them with DistanceComparator, copies grid counts from the first, and blends icon sizes
 * from up to three profiles by inverse distance. It then picks an icon density and applies
 * partner-package grid overrides, then stored preference values. Finally it builds landscape and
 * portrait DeviceProfile objects and a screenSize estimate; getProfile returns the one for the
 * current orientation.
 */
package com.android.launcher3;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import projekt.launcher.App;
import projekt.launcher.R;

public class InvariantDeviceProfile {

    public float minWidthDp;
    public float maxSizeDp;
    public int numRows;
    public int numRowsOriginal;
    public int numColumns;
    public int numColumnsOriginal;

    public int numHotseatColumns;
    public int numHotseatColumnsOriginal;

    public float iconSize;
    public float iconTextSize;
    public int folderColumns;

    public int widthPx;
    public int heightPx;

    public int nameResId;

    public int iconDpi;

    public float iconImageSize;

    public String name;
    public int maxIconSizePx;

    public Point screenSize;
    public DeviceProfile landscapeProfile;
    public DeviceProfile portraitProfile;

    @TargetApi(23)
    public InvariantDeviceProfile(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        defaultDisplay.getMetrics(dm);

        Point largeSize = new Point();
        Point smallSize = new Point();

        // smallSize receives the smallest width and height the app window can have and largeSize
        // the largest, across rotations.
        defaultDisplay.getCurrentSizeRange(smallSize, largeSize);

        minWidthDp = ActionBarHelper.pxToDp(Math.min(smallSize.x, smallSize.y), dm);
        // Both values take the shorter side: minWidthDp of the smallest size range, maxSizeDp of
        // the largest, divided by densityDpi/160 to get dp.
        maxSizeDp = Math.min(largeSize.x, largeSize.y) / (dm.densityDpi / 160f);

        float minWidth = minWidthDp;
        float minHeight = maxSizeDp;

        ArrayList<InvariantDeviceProfile> allProfiles = new ArrayList<>();
        try (XmlResourceParser parser = context.getResources().getXml(R.xml.p)) {
            final int depth = parser.getDepth();
            // The parser's depth is 0 before the first event, so the loop walks the whole
            // document, stopping at END_DOCUMENT.
            while (((parser.next() != XmlPullParser.END_TAG) || (parser.getDepth() > depth)) && (parser.getEventType() != XmlPullParser.END_DOCUMENT)) {
                if (parser.getEventType() == XmlPullParser.START_TAG && "profile".equals(parser.getName())) {
                    TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableAttrs.PROFILE);
                    // Attributes are read by index in StyleableAttrs.PROFILE; the fallbacks make
                    // the original row, column and hotseat counts default to the plain rows and
                    // columns, and iconTextSize default to iconSize.
                    int numRows = a.getInt(13, 0);
                    int numColumns = a.getInt(9, 0);
                    float iconSize = a.getFloat(4, 0);

                    allProfiles.add(new InvariantDeviceProfile(a.getString(8),
                            a.getFloat(7, 0), a.getFloat(6, 0),
                            numRows, numColumns, a.getInt(11, numRows),
                            a.getInt(10, numColumns), iconSize,
                            a.getFloat(3, iconSize), a.getFloat(2, 0),
                            a.getInt(12, numColumns), a.getResourceId(0, 0),
                            a.getResourceId(1, 0)));

                    // Recycling returns the TypedArray to the system pool; it must not be read
                    // after this.
                    a.recycle();
                }
            }
        } catch (IOException | XmlPullParserException e) {
            // A malformed or unreadable profile resource aborts construction instead of leaving an
            // empty list.
            throw new RuntimeException(e);
        }

        // Sort the profiles by their closeness to the dimensions of the device
        Collections.sort(allProfiles, new DistanceComparator(this, minWidth, minHeight));

        // Take the closest three profiles and calculate the weighted average (where closer
        // profiles are weighted higher) of the three types of dimensions that we care about.
        InvariantDeviceProfile invDistWeightedInterpolate = allProfiles.get(0);
        // On an exact dp match the closest profile's icon values are taken as they are; otherwise
        // a blank instance, whose fields start at 0, accumulates the weighted sums.
        if (distance(minWidthDp, maxSizeDp, invDistWeightedInterpolate.minWidthDp, invDistWeightedInterpolate.maxSizeDp) != 0f) {
            invDistWeightedInterpolate = new InvariantDeviceProfile();
            float weights = 0f;
            for (int i = 0; i < allProfiles.size() && i < 3; i++) {
                InvariantDeviceProfile p = allProfiles.get(i);
                float d = distance(minWidthDp, maxSizeDp, p.minWidthDp, p.maxSizeDp);
                float w;
                // A zero distance would divide by zero in the power formula, so it gets infinite
                // weight instead.
                if (Float.compare(d, 0f) == 0) {
                    w = Float.POSITIVE_INFINITY;
                } else {
                    // Weight falls off with the fifth power of distance: d = 10 gives
                    // 100000/100000 = 1, while d = 20 gives 100000/3200000 = 0.03125, so nearer
                    // profiles dominate.
                    w = (float) (100000f / Math.pow(d, 5f));
                }
                weights += w;
                invDistWeightedInterpolate.iconSize += p.iconSize * w;
                invDistWeightedInterpolate.iconTextSize += p.iconTextSize * w;
                invDistWeightedInterpolate.iconImageSize += p.iconImageSize * w;
            }
            // Dividing by the summed weights turns the sums into a weighted average, e.g. sizes 48
            // and 60 with weights 1 and 0.03125 give about 48.4.
            float inverseWeights = 1f / weights;
            invDistWeightedInterpolate.iconSize *= inverseWeights;
            invDistWeightedInterpolate.iconTextSize *= inverseWeights;
            invDistWeightedInterpolate.iconImageSize *= inverseWeights;
        }

        // Grid counts, hotseat, folder and size values are taken whole from the first sorted
        // profile and are never interpolated.
        InvariantDeviceProfile closestProfile = allProfiles.get(0);
        numRows = closestProfile.numRows;
        numRowsOriginal = closestProfile.numRowsOriginal;
        numColumns = closestProfile.numColumns;
        numColumnsOriginal = closestProfile.numColumnsOriginal;
        numHotseatColumns = closestProfile.numHotseatColumns;
        numHotseatColumnsOriginal = closestProfile.numHotseatColumns;
        nameResId = closestProfile.nameResId;
        folderColumns = closestProfile.folderColumns;
        widthPx = closestProfile.widthPx;
        heightPx = closestProfile.heightPx;
        iconSize = invDistWeightedInterpolate.iconSize;
        iconTextSize = invDistWeightedInterpolate.iconTextSize;

        LauncherPreferences prefs = App.getContextHelper();
        // The largest of the three user icon scales sizes the biggest icon: iconSize 48 with a
        // scale of 1.5 gives 72 dp, then converted to px.
        float max = Math.max(Math.max(prefs.getWorkspaceIconSize(), prefs.getIconSize()), prefs.getDockIconSize());
        maxIconSizePx = ActionBarHelper.dpToPx(iconSize * max, dm);

        iconImageSize = invDistWeightedInterpolate.iconImageSize;

        int[] supportedDpis = new int[]{
                DisplayMetrics.DENSITY_LOW,
                DisplayMetrics.DENSITY_MEDIUM,
                DisplayMetrics.DENSITY_TV,
                DisplayMetrics.DENSITY_HIGH,
                DisplayMetrics.DENSITY_XHIGH,
                DisplayMetrics.DENSITY_XXHIGH,
                DisplayMetrics.DENSITY_XXXHIGH
        };

        // Lowest density whose 48dp icon is still at least maxIconSizePx
        int density = DisplayMetrics.DENSITY_XXXHIGH;
        // The array is in ascending density and the loop runs from the top down, overwriting each
        // time, so density ends at the lowest one whose 48 dp icon still covers maxIconSizePx.
        // With maxIconSizePx = 144, XXXHIGH gives 192 and XXHIGH exactly 144, but XHIGH gives 96,
        // so 480 wins. If none qualifies, XXXHIGH stays.
        for (int i = supportedDpis.length - 1; i >= 0; i--) {
            if (supportedDpis[i] * 48f / 160f >= maxIconSizePx) {
                density = supportedDpis[i];
            }
        }
        iconDpi = density;

        // If the partner customization apk contains any grid overrides, apply them
        // Supported overrides: numRows, numColumns, iconSize
        PartnerResources res = PartnerResources.load(context.getPackageManager());
        // The partner overrides are optional: a missing package gives null and missing identifiers
        // give 0, so their values stay -1.
        if (res != null) {
            try {
                int n = -1;
                int f = -1;
                float is = -1;
                int r;

                if ((r = res.resources.getIdentifier("grid_num_rows", "integer", res.packageName)) > 0) {
                    n = res.resources.getInteger(r);
                }
                if ((r = res.resources.getIdentifier("grid_num_columns", "integer", res.packageName)) > 0) {
                    f = res.resources.getInteger(r);
                }
                if ((r = res.resources.getIdentifier("grid_icon_size_dp", "dimen", res.packageName)) > 0) {
                    is = ActionBarHelper.pxToDp(res.resources.getDimensionPixelSize(r), dm);
                }

                // Rows and columns are overridden only as a pair; one positive value alone is
                // ignored.
                if (n > 0 && f > 0) {
                    numRows = n;
                    numColumns = f;
                }
                if (is > 0) {
                    iconSize = is;
                }
            } catch (Resources.NotFoundException e) {
                Log.e("Launcher.Partner", "Invalid Partner grid resource!", e);
            }
        }

        final LauncherPreferences pref = App.getContextHelper();
        // Saved preferences are applied last, so they win over both the matched profile and any
        // partner override.
        numHotseatColumns = pref.prefs.getInt("pref_hotseat_columns", numHotseatColumns);
        numRows = pref.prefs.getInt("pref_desktop_rows", numRows);
        numColumns = pref.prefs.getInt("pref_desktop_columns", numColumns);

        Point rot = new Point();
        defaultDisplay.getRealSize(rot);
        final int minDimen = Math.min(rot.x, rot.y);
        final int maxDimen = Math.max(rot.x, rot.y);

        // Landscape takes the long side as its first dimension and the short side as its second;
        // portrait swaps them.
        landscapeProfile = new DeviceProfile(context, this, smallSize, largeSize, maxDimen, minDimen, true, false);
        portraitProfile = new DeviceProfile(context, this, smallSize, largeSize, minDimen, maxDimen, false, false);
        // On screens at least 720 dp wide the width scales with the aspect ratio: 2560x1600 gives
        // a factor of about 1.6 × 0.3077 + 1.0077 ≈ 1.5, so roughly 3840 px wide, truncated by the
        // int cast.
        if (context.getResources().getConfiguration().smallestScreenWidthDp >= 720) {
            screenSize = new Point((int) (maxDimen * ((float) maxDimen / minDimen * 0.30769226f + 1.0076923f)), maxDimen);
        } else {
            // Elsewhere the width is at least twice the short side: 1080x2400 gives max(2160,
            // 2400) = 2400, a square 2400x2400.
            screenSize = new Point(Math.max(minDimen * 2, maxDimen), maxDimen);
        }
    }

    public InvariantDeviceProfile() {
    }

    /**
     * Positional constructor used by the XML parse; dLId is stored as widthPx, dMLId as heightPx
     * and extraAtts as nameResId. The row, column and hotseat counts also seed their Original
     * copies.
     */
    public InvariantDeviceProfile(String n, float w, float h, int r, int c, int dLId, int dMLId, float is,
            float its, float iis, int hc, int extraAtts, int fcs) {
        name = n;
        minWidthDp = w;
        maxSizeDp = h;
        numRows = r;
        numRowsOriginal = r;
        numColumns = c;
        numColumnsOriginal = c;
        widthPx = dLId;
        heightPx = dMLId;
        iconSize = is;
        iconTextSize = its;
        iconImageSize = iis;
        numHotseatColumns = hc;
        numHotseatColumnsOriginal = hc;
        nameResId = extraAtts;
        folderColumns = fcs;
    }

    /**
     * Euclidean distance between two (width, height) points in dp.
     */
    public float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public boolean isMiddleHotseatColumn(int col) {
        // Integer division picks the centre column: 5 columns give 2, and an even count such as 4
        // also gives 2, just right of the middle.
        return col == numHotseatColumns / 2;
    }

    public DeviceProfile getProfile(Context context) {
        // Any orientation other than landscape, including undefined, gets the portrait profile.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return landscapeProfile;
        }
        return portraitProfile;
    }

}
