package com.android.launcher3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.TransactionTooLargeException;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TtsSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.preference.Preference;

import com.android.launcher3.compat.LauncherAppsCompat;
import com.android.quickstep.TouchInteractionService;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import ninja.sesame.lib.bridge.v1.SesameFrontend;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.providers.DrawerFolderInfo;
import projekt.launcher.utils.CustomAppFilter;
import projekt.launcher.views.ProListPreference;

/** Collection of utilities for Launcher. */
public final class ActionBarHelper {

    /**
     * These flags are read once, when the class loads.
     */
    public static final boolean isAtLeastQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    public static final boolean isAtLeastP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    public static final boolean isAtLeastOMR1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    public static final boolean isAtLeastO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    public static final boolean isAtLeastNMR1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    public static final boolean isAtLeastN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    public static final boolean isAtLeastM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    public static final boolean isAtLeastLMR1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;

    // Always true.
    public static final boolean alwaysTrue = true;

    /** Services started from the background must run in the foreground from O on. */
    public static final boolean useForegroundService = isAtLeastO;

    /** Whether the wallpaper checks look at OnePlus's own live wallpaper. */
    public static final boolean SUPPORTS_ONEPLUS_WALLPAPER = true;

    /** Whether icon packs can be applied, and clock apps get live clock icons (from O on). */
    public static final boolean isIconPackEnabled = true;
    public static final boolean CLOCK_ENABLED = isAtLeastO;

    /**
     * "userdebug" also contains "debug", so it counts as a debug build along with "eng".
     */
    public static final boolean isDebugBuild = Build.TYPE.toLowerCase(Locale.ROOT).contains("debug")
            || Build.TYPE.toLowerCase(Locale.ROOT).equals("eng");

    public static final Pattern trimPattern = Pattern.compile("^[\\s|\\p{javaSpaceChar}]*(.*)[\\s|\\p{javaSpaceChar}]*$");

    public static final float[] tempPoint = new float[2];
    public static final Matrix tempMatrix = new Matrix();
    public static final Matrix tempInverseMatrix = new Matrix();

    /**
     * Sizes the pool from the CPU count; with 4 cores the core size is 5 and the maximum is 9.
     * Threads above the core size are dropped after 1 second idle.
     */
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    public static final int corePoolSize = cpuCount + 1;
    public static final int maxPoolSize = cpuCount * 2 + 1;
    public static final Executor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    /** Restart Application */
    @SuppressLint("ApplySharedPref")
    public static void restartProcess() {
        // Uses commit rather than apply because the process is killed on the next line, and an
        // asynchronous write could be lost.
        App.getPreferences()
                .edit()
                .putBoolean("reset_after_restart", true)
                .commit(); // Commit right now, apply is asynchronous
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Collection of checks to determine efficiency to reload dock apps
     * @return whether it's necessary to reload dock apps after installing an app
     */
    public static boolean isDockUpdateNeeded(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean update = true;

        int versionCode;
        try {
            // If the dock app is not installed, the version falls back to 1, so an update is
            // reported unless the resource value is 1 or lower.
            versionCode = pm.getPackageInfo("projekt.hyperion.dock", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Launcher.Utilities", "projekt.hyperion.dock + is not installed!");
            versionCode = 1; // Set default version code here just in case
        }
        // Dock apps at or above the resource version code do not need a reload.
        if (versionCode >= context.getResources().getInteger(R.integer.dock_update_version_code)) {
            update = false;
        }
        return update;
    }

    /** Whether Sesame is connected and one of its integrations is enabled. */
    public static boolean isSesameEnabled() {
        LauncherPreferences prefs = App.getContextHelper();
        return SesameFrontend.isConnected()
                && (prefs.isSesameLongpressEnabled()
                        || prefs.isSesameSearchEnabled()
                        || prefs.isSesameWorkspaceSearchEnabled());
    }

    /** Whether the current device is using a tablet profile. */
    public static boolean isTabletProfile() {
        // Returns false until the launcher and its device profile exist.
        LauncherAppState app = LauncherAppState.getInstanceNoCreate();
        if (app != null) {
            Launcher model = app.launcher;
            if (model != null) {
                DeviceProfile deviceProfile = model.getDeviceProfile();
                if (deviceProfile != null) {
                    return deviceProfile.isTablet();
                }
            }
        }
        return false;
    }

    /**
     * Whether dock blur is enabled or not.
     *
     * @return true if user prefers to have dock blur and no wallpaper set, false otherwise
     */
    public static boolean isDockBlurEnabled(Context context) {
        boolean enabled = App.getContextHelper().prefs
                .getBoolean("pages_enable_dock_blur", false);
        enabled &= !LauncherUtils.hasWallpaperSet(context);
        return enabled && !isTabletProfile(); // Don't blur dock in tablet mode
    }

    /**
     * Whether overview blur is enabled or not.
     *
     * @return true if user prefers to have overview blur, no wallpaper set and the
     *         recents service connected, false otherwise.
     */
    public static boolean isOverviewBlurEnabled(Context context) {
        boolean enabled = App.getContextHelper().prefs
                .getBoolean("pref_enable_overview_blur", false);
        enabled &= !LauncherUtils.hasWallpaperSet(context);
        enabled &= TouchInteractionService.isConnected();
        return enabled;
    }

    /**
     * Whether drawer blur is enabled or not.
     *
     * @return true if user prefers to have drawer blur and no wallpaper set, false otherwise
     */
    public static boolean isDrawerBlurEnabled(Context context) {
        boolean enabled = App.getContextHelper().prefs
                .getBoolean("pages_enable_drawer_blur", false);
        enabled &= !LauncherUtils.hasWallpaperSet(context);
        return enabled;
    }

    /** Returns the number of hotseat pages */
    public static int getHotseatPages() {
        return App.getContextHelper().prefs.getInt("pref_hotseat_pages", 1);
    }

    public static int getAppDataValue() {
        return App.getInstance().savedVersion;
    }

    /**
     * Applies a {@link TtsSpan} to given charSequence.
     *
     * @param charSequence to apply TTS span
     * @param ttsString speakable text
     */
    public static CharSequence applyTtsSpan(CharSequence charSequence, String ttsString) {
        SpannableString spanned = new SpannableString(charSequence);
        // The span covers the whole text. INCLUSIVE_INCLUSIVE also stretches it over text inserted
        // at either end.
        spanned.setSpan(
                new TtsSpan.TextBuilder(ttsString).build(),
                0,
                spanned.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanned;
    }

    /** Returns the constructed IN clause */
    public static String formatInClause(String columnName, Iterable<?> searchedItems) {
        // Items are joined with their string forms and are not quoted. ("id", [1, 2, 3]) gives "id
        // IN (1, 2, 3)", and an empty iterable gives "id IN ()".
        return String.format(Locale.ENGLISH, "%s IN (%s)",
                columnName, TextUtils.join(", ", searchedItems));
    }

    /**
     * Whether the item is a deep shortcut.
     *
     * @param info shortcut item
     */
    public static boolean isDeepShortcut(ItemInfo info) {
        return info instanceof ShortcutInfo && info.itemType == 6;
    }

    /**
     * Gives every drawer tab without an id a free one and saves the tabs
     */
    public static void assignDrawerTabIds() {
        // Works on a copy of the loaded list; tabs holding -1 get a new id and the whole list is
        // saved again.
        List<DrawerFolderInfo> tabs = new ArrayList<>(loadDrawerTabs());
        ArrayList<Integer> occupiedIds = new ArrayList<>();
        for (DrawerFolderInfo tab : tabs) occupiedIds.add(tab.tabId);

        Random random = new Random();
        boolean changed = false;
        for (DrawerFolderInfo tab : tabs) {
            if (tab.tabId == -1) {
                int[] sorted;
                if (ActionBarHelper.isAtLeastN) {
                    sorted = occupiedIds.stream().mapToInt(Integer::intValue).toArray();
                } else {
                    sorted = new int[occupiedIds.size()];
                    for (int i = 0; i < occupiedIds.size(); i++) {
                        sorted[i] = occupiedIds.get(i);
                    }
                }
                Arrays.sort(sorted);
                int min = 0, max = 100;
                // Draws a candidate from 0 up to, but not including, 100 minus the number of ids
                // already taken, then walks the taken ids and moves the candidate up by one for
                // each id not above it. With taken ids 3 and 7 in ascending order, a draw of 5
                // steps past 3 to 6 and stops at 7, giving 6. With 100 or more taken ids the bound
                // is zero or negative and nextInt throws IllegalArgumentException.
                int id = random.nextInt(max - min - sorted.length) + min;
                for (int i : sorted) {
                    if (i > id) break;
                    id++;
                }
                tab.tabId = id;
                changed = true;
            }
        }
        // Only writes back when at least one tab got a new id, so a call that changes nothing
        // leaves the stored tabs untouched.
        if (changed) {
            String toSave = createValueConverter().toJson(tabs);
            App.getContextHelper().setDrawerTabs(toSave);
        }
    }

    public static int nextDrawerTabId() {
        // Counter starts at 100 and is bumped before it is returned, so the first call gives 101.
        // These ids stay above the 0 to 99 range drawn in assignDrawerTabIds. The new value is
        // saved with apply, so it is written asynchronously.
        int current = App.getPreferences().getInt("last_drawer_tab_id", 100);
        current++;
        App.getPreferences().edit().putInt("last_drawer_tab_id", current).apply();
        return current;
    }

    /** Creates the JSON converter used to save drawer tabs */
    public static Gson createValueConverter() {
        Excluder builder = Excluder.DEFAULT;
        LongSerializationPolicy naming = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy strategy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();

        List<TypeAdapterFactory> factories = new ArrayList<>();
        List hierarchyFactories = new ArrayList<>();

        ExclusionStrategy[] exclusions = new ExclusionStrategy[1];
        // Skips listener lists and folder trackers when serializing
        ExclusionStrategy exclusion = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                // No whole class is excluded; all skipping happens per field.
                return false;
            }

            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // ArrayList fields are skipped only when named "listeners"; other ArrayList fields
                // are kept. Fields of type FolderItemTracker are always skipped, and every other
                // field is serialized.
                if (f.getDeclaredClass() == ArrayList.class) {
                    return f.getName().equals("listeners");
                } else {
                    return f.getDeclaredClass() == FolderItemTracker.class;
                }
            }
        };
        exclusions[0] = exclusion;
        for (int i = 0; i < 1; i++) {
            builder = builder.withExclusionStrategy(exclusions[i], true, true);
        }

        // Both factory lists are empty here, so the combined list ends up empty. When they are
        // filled, it holds the plain factories in reverse order followed by the hierarchy
        // factories in reverse order.
        int size = factories.size();
        ArrayList externalAdapterFactories = new ArrayList<>(
                hierarchyFactories.size() + size + 3);
        externalAdapterFactories.addAll(factories);
        Collections.reverse(externalAdapterFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        externalAdapterFactories.addAll(reversedHierarchyFactories);
        // Gson's own constructor is not public: the builder gives the same converter, with the
        // exclusion above and the default policies.
        return new GsonBuilder().setExclusionStrategies(exclusion)
                .setFieldNamingPolicy(strategy).setLongSerializationPolicy(naming).create();
    }

    /**
     * Loads drawer folders and rebuilds the launch intents of their items
     */
    public static List<DrawerFolderInfo> loadDrawerFolders() {
        String content = App.getContextHelper().prefs
                .getString("drawer_folders", "");
        if (TextUtils.isEmpty(content)) {
            return new ArrayList<>();
        }
        GsonBuilder converter = new GsonBuilder();
        converter.registerTypeAdapter(CharSequence.class, new JsonDeserializer<Object>() {
            @Override
            public Object deserialize(JsonElement reader, Type typeOfT,
                                           JsonDeserializationContext context) {
                return reader.getAsString();
            }
        });
        Gson gson = converter.create();
        List<DrawerFolderInfo> tabs;
        try {
            tabs = gson.fromJson(content, new TypeToken<List<DrawerFolderInfo>>() {}.getType());
        } catch (Exception e) {
            // This happens if data has been corrupted. Reset the folders and return empty list
            App.getContextHelper().setDrawerFolders("");
            return new ArrayList<>();
        }
        if (tabs == null || tabs.isEmpty()) {
            return new ArrayList<>();
        }
        // Load intents for saved items.
        for (DrawerFolderInfo folderInfo : tabs) {
            for (ShortcutInfo shortcutInfo: folderInfo.contents) {
                if (shortcutInfo.componentName != null) {
                    ComponentName cn = ComponentName.unflattenFromString(shortcutInfo.componentName);
                    if (cn != null) {
                        shortcutInfo.intent = AppInfo.makeLaunchIntent(cn);
                    }
                }
            }
        }
        return tabs;
    }

    /** Loads drawer tabs */
    public static List<DrawerFolderInfo> loadDrawerTabs() {
        String content = App.getContextHelper().prefs
                .getString("drawer_tabs", "");
        if (TextUtils.isEmpty(content)) {
            return new ArrayList<>();
        }
        GsonBuilder converter = new GsonBuilder();
        converter.registerTypeAdapter(CharSequence.class, new JsonDeserializer<Object>() {
            @Override
            public Object deserialize(JsonElement reader, Type typeOfT,
                                           JsonDeserializationContext context) {
                return reader.getAsString();
            }
        });
        Gson gson = converter.create();
        List<DrawerFolderInfo> tabs;
        try {
            tabs = gson.fromJson(content, new TypeToken<List<DrawerFolderInfo>>() {}.getType());
        } catch (Exception e) {
            // This happens if data has been corrupted. Reset the tabs and return empty tab list
            App.getContextHelper().setDrawerTabs("");
            return new ArrayList<>();
        }
        if (tabs == null || tabs.isEmpty()) {
            return new ArrayList<>();
        }
        // Load intents for saved items.
        for (DrawerFolderInfo folderInfo : tabs) {
            for (ShortcutInfo shortcutInfo : folderInfo.contents) {
                if (shortcutInfo.componentName != null) {
                    ComponentName cn = ComponentName.unflattenFromString(shortcutInfo.componentName);
                    if (cn != null) {
                        shortcutInfo.intent = AppInfo.makeLaunchIntent(cn);
                    }
                }
            }
        }
        return tabs;
    }

    /** Gets the launcher activities of the current user, excluding this app */
    public static List<LauncherActivityInfo> getExternalActivityList(Context context) {
        LauncherAppsCompat launcherApps = LauncherAppsCompat.getInstance(context);
        List<LauncherActivityInfo> appsToInclude = new ArrayList<>();
        List<LauncherActivityInfo> appsInProfile = launcherApps
                .getActivityList(null, android.os.Process.myUserHandle());
        // Lists only the current user's activities and drops this launcher's own package.
        for (LauncherActivityInfo app : appsInProfile) {
            String packageName = app.getComponentName().getPackageName();
            if ("projekt.launcher".equals(packageName)) continue;
            appsToInclude.add(app);
        }
        return appsToInclude;
    }

    /** Converts a Dp value into a pixel value */
    public static int dpToPx(float dp, DisplayMetrics metrics) {
        // Rounds to the nearest pixel: at density 2.0, 1.3 dp gives 2.6 and then 3 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /** Converts an Sp value into a pixel value */
    public static int spToPx(float sp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics));
    }

    /** Converts pixel value into Dp value */
    public static float pxToDp(int px, DisplayMetrics metrics) {
        // Divides by the density factor relative to 160 dpi: at 480 dpi the factor is 3, so 30 px
        // gives 10 dp.
        return px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    /** Returns the height of a line of text at the given size */
    public static int getTextHeight(float size) {
        Paint paint = new Paint();
        paint.setTextSize(size);

        Paint.FontMetrics fm = paint.getFontMetrics();
        // bottom minus top spans the full glyph extent, and ceil keeps it from being cut short.
        return (int) Math.ceil(fm.bottom - fm.top);
    }

    /** Copies text from a TextView and puts it in Clipboard with a Toast */
    public static void copyTextToClipboard(View view) {
        if (!(view instanceof TextView)) {
            return;
        }
        CharSequence text = ((TextView) view).getText();
        if (text == null || text.length() == 0) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) view.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // The TextView hint is used as the clip label; empty or non-text views, and a missing
        // clipboard service, make this a no-op.
        clipboard.setPrimaryClip(ClipData.newPlainText(((TextView) view).getHint(), text));
        Toast.makeText(view.getContext(), view.getContext().getString(R.string.text_copied),
                Toast.LENGTH_SHORT).show();
    }

    /** Opens the Play Store listing of the dock app */
    public static void openPlayStoreListing(Activity activity, DialogInterface dialog, int b) {
        String url = "market://details?id=" + DockListing.PACKAGE_NAME;
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    public static void onDockDialogPositive(Activity activity, DialogInterface dialog, int b) {
        PackageManager pm = activity.getPackageManager();
        // A missing or disabled dock app sends the user to the store listing; otherwise a dialog
        // says it is already enabled and still offers the listing.
        if (!isPackageEnabled(pm, DockListing.PACKAGE_NAME)) {
            String url = "market://details?id=" + DockListing.PACKAGE_NAME;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.dock_footer_enabled_title);
            builder.setMessage(R.string.dock_footer_enabled_message);
            builder.setCancelable(true);
            builder.setNegativeButton(R.string.open_store_listing,
                    (dialog1, id) -> openPlayStoreListing(activity, dialog1, id));
            builder.setPositiveButton(android.R.string.ok, (dialog1, id) -> dialog1.dismiss());
            builder.create().show();
        }
    }

    /** Starts a purchase, offering a retry dialog after repeated attempts */
    public static void handlePurchaseAttempt(Activity activity, DialogInterface dialog, int b) {
        if (!isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.theme_internet_connection_required,
                    Toast.LENGTH_SHORT).show();
        } else {
            // Counts stored attempts before this one; a value above 1 means at least two earlier
            // calls.
            if (App.getPreferences().getInt("purchase_attempts", 0) > 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.theme_purchase_server_fail);
                builder.setMessage(R.string.theme_purchase_server_fail_message_new);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.purchase_retry, (dialog1, id) -> {
                    App.getLifecycleManager().restorePurchases(activity);
                    dialog1.dismiss();
                });
                builder.setNegativeButton(android.R.string.cancel, (dialog1, id) -> dialog1.dismiss());
                builder.create().show();
            } else {
                App.getLifecycleManager().restorePurchases(activity);
            }
        }
        // The counter is bumped on every call, including when there is no network and when the
        // retry dialog is shown. The check above reads the value before this increment, so the
        // first two calls start the purchase directly and the third call onward shows the retry
        // dialog.
        int attemptsToPurchase = App.getPreferences()
                .getInt("purchase_attempts", 0);
        attemptsToPurchase++;
        App.getPreferences().edit()
                .putInt("purchase_attempts", attemptsToPurchase).apply();
    }

    /** Whether the launcher is on screen, so that a restart would be seen. */
    public static boolean isVisible(Context context) {
        LauncherAppState app = LauncherAppState.getInstanceNoCreate();
        return app != null && app.launcher != null && app.launcher.isStarted() && !isScreenOff(context);
    }

    /** Returns whether the device is locked or its screen is off */
    public static boolean isScreenOff(Context context) {
        KeyguardManager myKM = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        PowerManager powerManager = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        // Reports true when the keyguard is restricting input or the screen is not interactive;
        // either one alone is enough.
        return myKM.inKeyguardRestrictedInputMode() || !powerManager.isInteractive();
    }

    /** Do a linear interpolation between {@param fromValue} and {@param toValue}. */
    public static float lerp(float fraction, float fromValue, float toValue) {
        // Fractions outside 0 to 1 extrapolate: lerp(1.5, 0, 10) gives 15.
        return fromValue + fraction * (toValue - fromValue);
    }

    /**
     * Clamps the {@param val} to the range between {@param minVal} and {@param maxVal}.
     */
    public static int clampInt(int val, int minVal, int maxVal) {
        // If minVal is greater than maxVal, the result is always minVal.
        return Math.max(minVal, Math.min(val, maxVal));
    }

    /**
     * Clamps the {@param val} to the range between {@param minVal} and {@param maxVal}.
     */
    public static long clamp(long val, long minVal, long maxVal) {
        return Math.max(minVal, Math.min(val, maxVal));
    }

    /**
     * Clamps the {@param val} to the range between {@param minVal} and {@param maxVal}.
     */
    public static float clamp(float val, float minVal, float maxVal) {
        return Math.max(minVal, Math.min(val, maxVal));
    }

    public static int compareLong(long lhs, long rhs) {
        // Gives -1, 0 or 1 in the same order as Long.compare.
        return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
    }

    /**
     * Maps {@param val} in the range {@param aRangeMin} to {@param aRangeMax} to a value in the
     * range {@param bRangeMin} to {@param bRangeMax}.
     */
    public static float mapToRange(float val, float aRangeMin, float aRangeMax, float bRangeMin,
            float bRangeMax, Interpolator interpolator) {
        // A zero-length input or output range returns bRangeMin without calling the interpolator.
        if (aRangeMin == aRangeMax || bRangeMin == bRangeMax) {
            Log.d("Launcher.Utilities", "mapToRange: range has 0 length");
            return bRangeMin;
        }

        // Uses the absolute distance from aRangeMin, and the ratio is not clamped. With the range
        // 0 to 10, a val of 5 gives 0.5 and a val of 15 gives 1.5 before interpolation.
        float distRatio = interpolator.getInterpolation(Math.abs(val - aRangeMin)
                / Math.abs(aRangeMax - aRangeMin));
        return lerp(distRatio, bRangeMin, bRangeMax);
    }

    /**
     * Trims the string, removing all whitespace at the beginning and end of the string.
     * Non-breaking whitespaces are also removed.
     */
    public static String trimSequence(CharSequence source) {
        // A null source gives null.
        return source == null ? null : trimPattern.matcher(source).replaceAll("$1");
    }

    /**
     * Builds the descendant-to-root transform by walking up the parents, applying each view's
     * scroll, its matrix and its position, then inverts it to map a root coordinate into the
     * descendant. root must be an ancestor of descendant, or the walk runs off the top of the
     * tree. coord is overwritten in place.
     */
    public static void mapCoordToDescendant(View descendant, View root, int coord[]) {
        // tempMatrix, tempInverseMatrix and tempPoint are shared statics, so calls to this and
        // getDescendantCoordRelativeToAncestor must not overlap.
        tempMatrix.reset();

        View v = descendant;
        while (v != root) {
            tempMatrix.postTranslate(-v.getScrollX(), -v.getScrollY());
            tempMatrix.postConcat(v.getMatrix());
            tempMatrix.postTranslate(v.getLeft(), v.getTop());
            v = (View) v.getParent();
        }
        // The root's own scroll is applied last because the loop stops before handling the root.
        tempMatrix.postTranslate(-v.getScrollX(), -v.getScrollY());
        tempMatrix.invert(tempInverseMatrix);

        tempPoint[0] = coord[0];
        tempPoint[1] = coord[1];
        tempInverseMatrix.mapPoints(tempPoint);
        coord[0] = Math.round(tempPoint[0]);
        coord[1] = Math.round(tempPoint[1]);
    }

    /**
     * Maps a coordinate relative to the descendant into the coordinates of the root view.
     *
     * @return the scale factor of the descendant relative to the root
     */
    public static float getDescendantCoordRelativeToAncestor(View descendant, View root, int[] coord,
            boolean includeRootScroll) {
        tempPoint[0] = coord[0];
        tempPoint[1] = coord[1];

        float scale = 1f;

        View v = descendant;
        while (v != root && v != null) {
            // The descendant's own scroll is subtracted only when includeRootScroll is set; every
            // ancestor below root always has its scroll subtracted.
            if (v != descendant || includeRootScroll) {
                tempPoint[0] -= v.getScrollX();
                tempPoint[1] -= v.getScrollY();
            }
            v.getMatrix().mapPoints(tempPoint);
            // Only the horizontal scale goes into the returned factor.
            scale *= v.getScaleX();
            tempPoint[0] += v.getLeft();
            tempPoint[1] += v.getTop();
            // The walk stops at root, at a null parent, or at a parent that is not a View, such as
            // the top of the window hierarchy.
            try {
                v = (View) v.getParent();
            } catch (ClassCastException ex) {
                break;
            }
        }

        coord[0] = Math.round(tempPoint[0]);
        coord[1] = Math.round(tempPoint[1]);
        return scale;
    }

    /**
     * Utility method to determine whether the given point, in local coordinates,
     * is inside the view, where the area of the view is expanded by the slop factor.
     * This method is called while processing touch-move events to determine if the event
     * is still within the view.
     *
     * @return true if the given point, in local coordinates, is inside the view, where the
     * area of the view is expanded by the slop factor.
     */
    public static boolean isPointInsideView(View view, float x, float y, float slop) {
        // Left and top edges are inclusive and right and bottom are exclusive: with a width of 100
        // and a slop of 10, x is accepted from -10 up to, but not including, 110.
        return x >= -slop && y >= -slop && x < (view.getWidth() + slop)
                && y < (view.getHeight() + slop);
    }

    public static <T> HashSet<T> newHashSetOf(T object) {
        HashSet<T> set = new HashSet<T>(1);
        set.add(object);
        return set;
    }

    /** Returns launcher activities of the packages that handle the dashboard actions */
    public static List<ResolveInfo> queryDashboardActivities(Context context) {
        List<ResolveInfo> dashboards = new ArrayList<>();
        List<ResolveInfo> themeApps = new ArrayList<>();
        // Collects the packages that handle any dashboard action, then keeps only their launcher
        // activities.
        for (String category : BitmapCompat.DASHBOARD_ACTIONS) {
            themeApps.addAll(context.getPackageManager().queryIntentActivities(
                    new Intent(category), PackageManager.GET_META_DATA));
        }
        List<String> themePackages = new ArrayList<>();
        for (ResolveInfo info : themeApps) {
            themePackages.add(info.activityInfo.packageName);
        }

        Intent dashboardQuery = new Intent("android.intent.action.MAIN");
        dashboardQuery.addCategory("android.intent.category.LAUNCHER");
        for (ResolveInfo info : context.getPackageManager()
                .queryIntentActivities(dashboardQuery, PackageManager.GET_META_DATA)) {
            if (!themePackages.contains(info.activityInfo.packageName)) continue;
            dashboards.add(info);
        }
        return dashboards;
    }

    /** Applies "Themes" and "Icon Pack" dashboards filter for app drawer */
    public static void applyDashboardFilter(Context context, String value) {
        int type;
        // Any other value maps to -1, and the method then does nothing.
        switch (value) {
            case "no_dashboards":
                type = 0;
                break;
            case "all_dashboards":
                type = 1;
                break;
            case "icon_pack_dashboards":
                type = 2;
                break;
            case "substratum_dashboards":
                type = 3;
                break;
            default:
                type = -1;
        }
        // Dashboard and theme activities are collected into one set. All of them get true for
        // "all_dashboards" and false for "no_dashboards".
        if (type == 0 || type == 1) {
            List<ResolveInfo> dashboardApps = queryDashboardActivities(context);
            List<ResolveInfo> themeApps = context.getPackageManager().queryIntentActivities(
                    new Intent("projekt.substratum.THEME"), PackageManager.GET_META_DATA);
            HashSet<ComponentName> hiddenApps = new HashSet<>();
            for (ResolveInfo dashboard : dashboardApps) {
                ComponentName cn = new ComponentName(dashboard.activityInfo.packageName,
                        dashboard.activityInfo.name);
                if (!hiddenApps.contains(cn)) {
                    hiddenApps.add(cn);
                }
            }
            for (ResolveInfo theme : themeApps) {
                ComponentName cn = new ComponentName(theme.activityInfo.packageName,
                        theme.activityInfo.name);
                if (!hiddenApps.contains(cn)) {
                    hiddenApps.add(cn);
                }
            }
            for (ComponentName app : hiddenApps) {
                CustomAppFilter.setHiddenOnDashboard(
                        LauncherAppState.getInstanceNoCreate().launcher, app.flattenToString(),
                        !value.equals("no_dashboards"));
            }
        } else if (type == 2 || type == 3) {
            List<ResolveInfo> dashboardApps = queryDashboardActivities(context);
            HashSet<ComponentName> activityList = new HashSet<>();
            for (ResolveInfo dashboard : dashboardApps) {
                ComponentName cn = new ComponentName(dashboard.activityInfo.packageName,
                        dashboard.activityInfo.name);
                if (!activityList.contains(cn)) {
                    activityList.add(cn);
                }
            }
            // Dashboard activities get true for "icon_pack_dashboards", and theme activities below
            // get the opposite. A component in both sets is written twice, and the theme value
            // written second is the one kept. This needs LauncherAppState.getInstanceNoCreate().launcher to be
            // set.
            for (ComponentName app : activityList) {
                CustomAppFilter.setHiddenOnDashboard(
                        LauncherAppState.getInstanceNoCreate().launcher, app.flattenToString(),
                        value.equals("icon_pack_dashboards"));
            }
            List<ResolveInfo> themeApps = context.getPackageManager().queryIntentActivities(
                    new Intent("projekt.substratum.THEME"), PackageManager.GET_META_DATA);
            HashSet<ComponentName> hiddenApps = new HashSet<>();
            for (ResolveInfo theme : themeApps) {
                ComponentName cn = new ComponentName(theme.activityInfo.packageName,
                        theme.activityInfo.name);
                if (!hiddenApps.contains(cn)) {
                    hiddenApps.add(cn);
                }
            }
            for (ComponentName app : hiddenApps) {
                CustomAppFilter.setHiddenOnDashboard(
                        LauncherAppState.getInstanceNoCreate().launcher, app.flattenToString(),
                        !value.equals("icon_pack_dashboards"));
            }
        }
    }

    /** Returns true if the intent is a valid launch intent for a launcher activity of an app.
     * This is used to identify shortcuts which are different from the ones exposed by the
     * applications' manifest.
     */
    public static boolean isAppLaunchIntent(Intent intent) {
        // Requires ACTION_MAIN, an explicit component, exactly one category (LAUNCHER), no data
        // and no extras.
        if (intent != null && Intent.ACTION_MAIN.equals(intent.getAction()) &&
                intent.getComponent() != null && intent.getCategories() != null &&
                intent.getCategories().size() == 1 && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && TextUtils.isEmpty(intent.getDataString())) {
            Bundle extras = intent.getExtras();
            if (extras == null || extras.keySet().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts the runnable to the handler as an asynchronous message where supported
     */
    public static void postAsynchronous(Handler handler, Runnable runnable) {
        Message message = Message.obtain(handler, runnable);
        // Asynchronous messages are not held back by synchronization barriers. The setter exists
        // only from API 22 on, so older releases send a normal message.
        if (isAtLeastLMR1) {
            message.setAsynchronous(true);
        }
        handler.sendMessage(message);
    }

    /** Performs a gesture haptic feedback if supported by the user preferences */
    public static void performGestureHaptic() {
        if (App.getContextHelper().prefs
                .getBoolean("gesture_haptic", false)) {
            // FLAG_IGNORE_VIEW_SETTING plays the feedback even when the view has haptics turned
            // off. This needs the launcher and its root view to exist.
            LauncherAppState.getInstanceNoCreate().launcher.rootView
                    .performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        }
    }

    public static float getAnimationSpeed() {
        LauncherPreferences prefs = App.getContextHelper();
        String value = prefs.prefs.getString("pref_animation_speed", "default");
        if (value != null) {
            switch (value) {
                case "slow":
                    return 2.0f;
                case "fast":
                    return 0.5f;
                case "default":
                    return 1.0f;
            }
        }
        // Unknown or null values are logged, the stored preference is reset to "default", and 1.0
        // is returned.
        Log.e("Preferences", "Animation speed " + value + " not supported");
        prefs.prefs.edit().putString("pref_animation_speed", "default").apply();
        return 1.0f;
    }

    /** Whether an activity answers the intent */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return intent != null && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** The launchable activities of the apps that show a calendar (they open its time view). */
    public static List<LauncherActivityInfo> getCalendarApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                android.provider.CalendarContract.CONTENT_URI.buildUpon().appendPath("time").build());
        java.util.Set<String> packages = new HashSet<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            packages.add(info.activityInfo.packageName);
        }
        List<LauncherActivityInfo> apps = new ArrayList<>();
        for (LauncherActivityInfo app : getExternalActivityList(context)) {
            if (packages.contains(app.getComponentName().getPackageName())) {
                apps.add(app);
            }
        }
        return apps;
    }

    /** Whether the lock_screen gesture can lock now: the way of locking chosen is granted. */
    public static boolean isScreenLockEnabled(Context context) {
        switch (App.getContextHelper().getScreenLockMode()) {
            case DEVICE_ADMIN:
                return context.getSystemService(android.app.admin.DevicePolicyManager.class).isAdminActive(
                        new ComponentName(context, projekt.launcher.fragments.behaviour.GesturesFragment.DeviceAdminHandler.class));
            case ACCESSIBILITY:
                return App.getInstance().accessibilityService != null;
            default:
                return SleepRootHelper.getSleepProcess() != null;
        }
    }

    /** Returns true if the package is enabled, false otherwise */
    public static boolean isPackageEnabled(PackageManager pm, String packageName) {
        boolean enabled;
        try {
            // A package that is not installed counts as not enabled.
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            enabled = info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            enabled = false;
        }
        return enabled;
    }

    /** Whether the dock app is installed and enabled */
    public static boolean isDockInstalled(Context context) {
        return isPackageEnabled(context.getPackageManager(), "projekt.hyperion.dock");
    }

    /** Whether the dock app is installed and enabled */
    public static boolean isDockAppAvailable(Context context) {
        return isPackageEnabled(context.getPackageManager(), "projekt.hyperion.dock");
    }

    /** Whether the Sesame app is installed and enabled */
    public static boolean isSesameInstalled(Context context) {
        return isPackageEnabled(context.getPackageManager(), "ninja.sesame.app.edge");
    }

    /**
     * Creates the class named by the given string resource, or an instance of {@param clazz}
     * if the resource is empty or the class can't be created.
     */
    public static <T> T getOverrideObject(Class<T> clazz, Context context, int resId) {
        // An empty resource goes straight to the fallback. A named class must have a constructor
        // taking a Context, and any listed failure falls back as well.
        String className = context.getString(resId);
        if (!TextUtils.isEmpty(className)) {
            try {
                return (T) Class.forName(className).getDeclaredConstructor(Context.class)
                        .newInstance(context);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException
                    | ClassCastException | NoSuchMethodException | InvocationTargetException e) {
                Log.e("Launcher.Utilities", "Bad overriden class " + className, e);
            }
        }
        try {
            // The fallback uses the no-argument constructor, and a failure there becomes a
            // RuntimeException.
            return clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Finds a system package handling the given broadcast action and its resources */
    public static Pair<String, Resources> findSystemApk(String action, PackageManager pm) {
        // Returns the first system receiver whose resources can be loaded, or null if none
        // qualifies.
        for (ResolveInfo info : pm.queryBroadcastReceivers(new Intent(action), 0)) {
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo != null
                    && (activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                String packageName = activityInfo.packageName;
                try {
                    return Pair.create(packageName, pm.getResourcesForApplication(packageName));
                } catch (PackageManager.NameNotFoundException e) {
                    Log.w("Launcher.Utilities", "Failed to find resources for " + packageName);
                }
            }
        }
        return null;
    }

    /**
     * Whether the package the intent points to is a system app. A null intent checks this app.
     */
    public static boolean isSystemApp(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        String packageName;
        // A null intent checks this app. An intent with no component is resolved first, and its
        // resolved package is checked.
        if (intent != null) {
            ComponentName cn = intent.getComponent();
            if (cn == null) {
                ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (info != null && info.activityInfo != null) {
                    packageName = info.activityInfo.packageName;
                } else {
                    packageName = null;
                }
            } else {
                packageName = cn.getPackageName();
            }
        } else {
            packageName = context.getPackageName();
        }
        boolean system = false;
        try {
            // Updated system apps count as system apps too.
            if ((pm.getApplicationInfo(packageName, 0).flags
                    & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
                system = true;
            }
        } catch (PackageManager.NameNotFoundException ignored) { }
        return system;
    }

    /** Whether setting a wallpaper is allowed for the current user */
    public static boolean isWallpaperAllowed(Context context) {
        // Reads the hidden method through reflection; any failure, and any release before N,
        // counts as allowed.
        if (isAtLeastN) {
            try {
                WallpaperManager wm = context.getSystemService(WallpaperManager.class);
                return (Boolean) wm.getClass().getDeclaredMethod("isSetWallpaperAllowed")
                        .invoke(wm);
            } catch (Exception e) {
                return true;
            }
        }
        return true;
    }

    /** Preference change listener that rejects every change */
    public static boolean denyPreferenceChange(Preference preference, Object newValue) {
        // Returning false rejects the change, so the stored value stays as it was.
        return false;
    }

    /** Tints a private drawable of the SearchView through reflection */
    public static void setSearchIconTint(SearchView view, int color) {
        try {
            // Any failure here is ignored and leaves the icon untinted.
            Field field = SearchView.class.getDeclaredField("mSearchHintIcon");
            field.setAccessible(true);
            ((Drawable) field.get(view)).setTint(color);
        } catch (Exception ignored) { }
    }

    public static boolean isBinderDeadOrTooLarge(Exception ex) {
        // Checks only the cause, not the exception passed in.
        return (ex.getCause() instanceof TransactionTooLargeException)
                || (ex.getCause() instanceof DeadObjectException);
    }

    /**
     * Converts {@param dpValue} of dp units to equivalent pixels, depending on the density scale
     * of the device.
     *
     * @param dpValue value in {@code dp} to convert to {@code pixels}
     * @return A {@code float} value to represent {@code pixels} equivalent to {@code dp} depending
     * on the density scale
     * of the device.
     */
    public static float dpToPxSystem(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                Resources.getSystem().getDisplayMetrics());
    }

    public static float fitRectToScale(Rect rect, float scaleX, float scaleY) {
        // The smaller scale, capped at 1, is used, and each axis is inset by half of its excess. A
        // width of 100 with a scaleX of 0.8 and an overall scale of 0.5 gives dX = 15, so the
        // width drops to 70. At a scale of 1 or more the rect is unchanged.
        float overlayScale = Math.min(scaleX, scaleY);
        overlayScale = Math.min(overlayScale, 1f);
        if (overlayScale < 1) {
            int dX = (int) ((scaleX - overlayScale) * rect.width() * 0.5f);
            rect.left += dX;
            rect.right -= dX;
            int dY = (int) ((scaleY - overlayScale) * rect.height() * 0.5f);
            rect.top += dY;
            rect.bottom -= dY;
        }
        return overlayScale;
    }

    public static boolean isBootCompleted() {
        // Starts as "1", so an unreadable or empty property counts as booted.
        String value = "1";
        try {
            Method getter = Class.forName("android.os.SystemProperties")
                    .getDeclaredMethod("get", String.class);
            value = (String) getter.invoke(null, "sys.boot_completed");
            if (TextUtils.isEmpty(value)) {
                value = "1";
            }
        } catch (Exception e) {
            Log.d("Launcher.Utilities", "Unable to read system properties");
            value = "1";
        }
        return "1".equals(value);
    }

    public static void scaleRectFAboutCenter(RectF r, float scale) {
        if (scale != 1.0f) {
            // Moves the center to the origin, scales, then moves it back. RectF(0, 0, 100, 50) at
            // 0.5 becomes (25, 12.5, 75, 37.5).
            float cx = r.centerX();
            float cy = r.centerY();
            r.offset(-cx, -cy);
            r.left = r.left * scale;
            r.top = r.top * scale;
            r.right = r.right * scale;
            r.bottom = r.bottom * scale;
            r.offset(cx, cy);
        }
    }

    public static void scaleRectAboutCenter(Rect r, float scale) {
        if (scale != 1.0f) {
            // Uses integer centers and rounds each scaled edge by adding 0.5 before the cast.
            int cx = r.centerX();
            int cy = r.centerY();
            r.offset(-cx, -cy);
            if (scale != 1.0f) {
                r.left = (int) (r.left * scale + 0.5f);
                r.top = (int) (r.top * scale + 0.5f);
                r.right = (int) (r.right * scale + 0.5f);
                r.bottom = (int) (r.bottom * scale + 0.5f);
            }
            r.offset(cx, cy);
        }
    }

    public static boolean isRtl(Resources res) {
        return res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Returns true if the network is connected, false otherwise */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network counts as disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /** Returns the preference instance that holds Launcher settings */
    public static SharedPreferences getLauncherPrefs(Context context) {
        return context.getSharedPreferences("projekt.launcher_preferences", Context.MODE_PRIVATE);
    }

    /** Returns preference instance that holds device depend settings */
    public static SharedPreferences getDevicePrefs(Context context) {
        return context.getSharedPreferences("projekt.launcher.device.prefs", Context.MODE_PRIVATE);
    }

    /** Reports power save mode on releases before P; always false from P on */
    public static boolean isBatterySaverOn(Context context) {
        boolean isOn = false;
        if (!isAtLeastP) {
            PowerManager powerManager =
                    (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            isOn = powerManager.isPowerSaveMode();
        }
        return isOn;
    }

    /** Closes the resource safely ignoring I/O exceptions */
    public static void closeSafely(Closeable closeable) {
        // A null resource is a no-op.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) { }
        }
    }

    /**
     * This calculates the first non-null value among the parameters
     */
    public static <T> T firstNonNull(T a, T b) {
        // Returns null when both are null.
        return a == null ? b : a;
    }

    /** Compresses bitmap into PNG sequence of bytes */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        // Starts the buffer at the raw 4-bytes-per-pixel size so it rarely grows: 48 x 48 gives
        // 9216 bytes.
        int byteCount = bitmap.getWidth() * bitmap.getHeight() * 4;
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(byteCount);
        try {
            // When saving images to a compressed format, the quality parameter is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteOutputStream);
            byteOutputStream.flush();
            byteOutputStream.close();
            return byteOutputStream.toByteArray();
        } catch (IOException e) {
            Log.w("Launcher.Utilities", "Could not write bitmap");
            // Returns null when writing fails.
            return null;
        }
    }

    /** Schedules the home activity to start shortly and kills the process */
    public static void scheduleRestart(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 42 with FLAG_CANCEL_CURRENT replaces any earlier restart intent with the
        // same code. FLAG_ONE_SHOT lets it fire only once.
        PendingIntent restartIntent = PendingIntent.getActivity(
                context,
                42,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm fires 50 ms after now on the elapsed-realtime clock. ELAPSED_REALTIME does not
        // wake the device, so on a sleeping device the restart waits until it wakes.
        long interval = SystemClock.elapsedRealtime() + 50;
        alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, interval, restartIntent);

        // The alarm must be set before this call, because the process dies inside it.
        restartProcess();
    }

    /** Sets the theme ActionBar override with provided package and style name */
    public static void applyHeaderTheme(Context context, ActionBar toolbar) {
        ThemeVariant variant = ThemeHelper.getTheme(context);
        if (variant == ThemeVariant.BLACK) {
            toolbar.setBackgroundDrawable(new ColorDrawable(context.getResources()
                    .getColor(R.color.action_bar_black)));
        }
        int textColor = ThemeHelper.getTitleColor(context);
        // substring(2) drops the first two hex digits, which are the alpha byte: 0xFF336699 gives
        // "ff336699" and then "336699". This needs an alpha of at least 0x10 so the hex string has
        // all eight digits.
        toolbar.setTitle(Html.fromHtml("<font color='#"
                + Integer.toHexString(textColor).substring(2) + "'>"
                + toolbar.getTitle().toString() + "</font>"));

        Drawable drawable = context.getDrawable(R.drawable.ic_home_as_up);
        drawable.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        toolbar.setHomeAsUpIndicator(drawable);
    }

    public static void stylePreference(Activity activity, Preference preference, boolean enabled) {
        if (preference == null) return;
        // Loads the icon from its resource id on first use, when only the id has been set.
        Drawable icon = preference.getIcon();
        CharSequence title = preference.getTitle();
        CharSequence summary = preference.getSummary();

        // Tint these items with the faded disabled color if not enabled.
        Resources resources = activity.getResources();
        TypedValue tempValue = new TypedValue();
        resources.getValue(R.dimen.disabled_preference_alpha, tempValue, true);
        float alpha = tempValue.getFloat();
        int tint;
        if (enabled) {
            tint = resources.getColor(R.color.preference_enabled_color);
        } else {
            int primaryColor = resources.getColor(R.color.preference_disabled_color);
            // Scales only the alpha of the disabled color by the dimen value. With an opaque color
            // and a value of 0.3, the alpha becomes round(255 * 0.3) = 77.
            tint = Color.argb(Math.round(Color.alpha(primaryColor) * alpha),
                    Color.red(primaryColor),
                    Color.green(primaryColor),
                    Color.blue(primaryColor));
        }
        if (icon != null) {
            icon.setTint(tint);
        }
        if (preference instanceof ProListPreference) {
            ((ProListPreference) preference).dialogEnabled = enabled;
        }

        // Enabled preferences stop here and keep their current click handler and text.
        if (enabled) return;

        // A disabled preference opens the dock dialog on click and returns false from the handler.
        // The refresh button recreates the activity so the enabled state is read again.
        preference.setOnPreferenceClickListener(preference1 -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.dock_dialog_title);
            builder.setMessage(R.string.dock_dialog_message);
            builder.setPositiveButton(R.string.dock_dialog_more, (dialog, id) -> {
                showDockPrompt(activity);
                dialog.dismiss();
            });
            builder.setNegativeButton(android.R.string.cancel, (dialog, id) -> dialog.dismiss());
            builder.setNeutralButton(R.string.dock_dialog_refresh, (dialog, id) -> activity.recreate());
            builder.show();
            return false;
        });
        preference.setOnPreferenceChangeListener(ActionBarHelper::denyPreferenceChange);
        // The title and summary are recolored with the same tint as the icon; empty ones are left
        // unchanged.
        if (!TextUtils.isEmpty(title)) {
            SpannableString spannable = new SpannableString(title);
            spannable.setSpan(new ForegroundColorSpan(tint),
                    0, spannable.length(), 0);
            preference.setTitle(spannable);
        }
        if (!TextUtils.isEmpty(summary)) {
            SpannableString summarySpannable = new SpannableString(summary);
            summarySpannable.setSpan(new ForegroundColorSpan(tint),
                    0, summarySpannable.length(), 0);
            preference.setSummary(summarySpannable);
        }
    }

    public static void showDockPrompt(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dock_title);
        builder.setMessage(R.string.dock_message);
        builder.setCancelable(true);
        // The positive button runs the dock check, and the second button starts a purchase
        // attempt.
        builder.setPositiveButton(R.string.dock_get, (dialog, id) -> ActionBarHelper
                .onDockDialogPositive(activity, dialog, id));
        builder.setNegativeButton(R.string.no_support_btn, (dialog, which) ->
                ActionBarHelper.handlePurchaseAttempt(activity, dialog, which));
        builder.setNeutralButton(android.R.string.cancel, (dialog, id) -> dialog.dismiss());
        builder.create().show();
    }

}
