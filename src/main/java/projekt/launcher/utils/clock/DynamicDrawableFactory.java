/*
 * Builds launcher icon drawables that can show a live clock. newIcon picks, per item, between the
 * base factory's icon, a clock from the built-in clock drawer, and a clock assembled from an icon
 * pack's layered drawable. getClockIcon handles the icon-pack case: it looks up layer indices for
 * the item's component, checks them against the drawable's layer count, and adds the result to the
 * clock handler's activeDrawables set. The built-in path likewise adds each drawable it creates to
 * the drawer's activeDrawables set, and every path falls back to the base factory when no clock
 * applies.
 */
package projekt.launcher.utils.clock;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Process;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.AppInfo;
import com.android.launcher3.ClockHandler;
import com.android.launcher3.ClockIconState;
import com.android.launcher3.DrawableFactory;
import com.android.launcher3.DynamicClockDrawer;
import com.android.launcher3.DynamicClockIconDrawable;
import com.android.launcher3.FastBitmapDrawable;
import com.android.launcher3.IconBitmapLoader;
import com.android.launcher3.IconCache;
import com.android.launcher3.IconManager;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.ItemInfoWithIcon;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.ClockLayerFactory;
import com.android.launcher3.compat.LauncherAppsCompat;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import java.util.Set;

/**
 * A subclass of {@link DrawableFactory} for creating icons with a dynamic clock
 * as well as
 * {@link ClockIconState} instances for these dynamic clock icons.
 */
public final class DynamicDrawableFactory extends DrawableFactory {

  public final Context context;
  /**
   * Both helpers are created once per factory in the constructor, so every clock icon made by this
   * instance lands in the same two activeDrawables sets.
   */
  public final ClockHandler clockHandler;
  public final DynamicClockDrawer dynamicClockDrawer;

  public DynamicDrawableFactory(Context context) {
    this.context = context;
    clockHandler = new ClockHandler(context);
    dynamicClockDrawer = new DynamicClockDrawer(context);
  }

  /**
   * Returns null unless the global clock flag is on, the item has type 0, it belongs to the
   * current process user, it has no custom icon, and its component maps to a known custom clock. A
   * null result tells the caller to use another source.
   */
  public final FastBitmapDrawable getClockIcon(ItemInfo itemInfo, boolean hasCustomIcon, IconManager handler, Bitmap iconBitmap) {
    if (!ActionBarHelper.CLOCK_ENABLED) return null;
    if (itemInfo.itemType == 0 && Intrinsics.areEqual(itemInfo.user, Process.myUserHandle())) {
      if (hasCustomIcon) return null;
      // The clock id is looked up by the component's string form. With no component it stays null,
      // and the component check on the next condition short-circuits before containsKey sees that
      // null.
      String clockData = itemInfo.getTargetComponent() == null ? null : handler.clockIdByComponent.get(itemInfo.getTargetComponent().toString());
      Map<String, ClockHandler.ClockData> customClocks = handler.customClocks;
      Intrinsics.checkNotNullExpressionValue(customClocks, "handler.customClocks");
      if (itemInfo.getTargetComponent() != null && customClocks.containsKey(clockData)) {
        Drawable drawable = handler.loadIconFromPack(handler.currentIconPack(), clockData);
        ClockHandler.ClockData clockData1 = customClocks.get(clockData);
        clockHandler.getClass();
        Context context2 = clockHandler.context;
        int iconSize = LauncherAppState.getInstance(context2).getDeviceProfile(context2).iconSizePx;
        ClockIconState clockIconState = new ClockIconState();
        // mutate() gives this icon its own drawable state, so per-icon layer changes do not leak
        // into other drawables loaded from the same pack resource.
        clockIconState.drawable = drawable.mutate();
        clockIconState.hourLayer = clockData1.hourIndex;
        clockIconState.minuteLayer = clockData1.minuteIndex;
        clockIconState.secondLayer = clockData1.secondIndex;
        clockIconState.backgroundLayer = clockData1.backgroundIndex;
        clockIconState.tickLayer = clockData1.tickIndex;
        clockIconState.shadowLayer = clockData1.shadowIndex;
        ClockLayerFactory instance = ClockLayerFactory.getInstance(context2);
        Drawable drawable2 = clockIconState.drawable;
        clockIconState.clockDrawable = instance.createDrawable(drawable2, null, null, null);
        LayerDrawable layers = clockIconState.getLayers();
        // Only the hour, minute and second indices are range-checked here; anything outside
        // 0..numberOfLayers-1 becomes -1. For example, with 3 layers an hourIndex of 3 becomes -1
        // and a minuteIndex of 1 is kept.
        if (layers != null) {
          int numberOfLayers = layers.getNumberOfLayers();
          if (clockIconState.hourLayer < 0 || clockIconState.hourLayer >= numberOfLayers) {
            clockIconState.hourLayer = -1;
          }
          if (clockIconState.minuteLayer < 0 || clockIconState.minuteLayer >= numberOfLayers) {
            clockIconState.minuteLayer = -1;
          }
          if (clockIconState.secondLayer < 0 || clockIconState.secondLayer >= numberOfLayers) {
            clockIconState.secondLayer = -1;
          }
        }
        ClockIconState state = clockIconState.build();
        DynamicClockIconDrawable dynamicClockIconDrawable = new DynamicClockIconDrawable(iconBitmap, state);
        // The drawable is tracked only after it is fully built from the frozen state returned by
        // build().
        clockHandler.activeDrawables.add(dynamicClockIconDrawable);
        return dynamicClockIconDrawable;
      }
    }
    return null;
  }

  /**
   * The checkNotNull calls throw if LauncherAppState or its IconManager is null, so callers never
   * receive null.
   */
  public final IconManager getIconsHandler(){
    Context context = this.context;
    LauncherAppState launcherAppState = LauncherAppState.getInstance(context);
    Intrinsics.checkNotNullExpressionValue(launcherAppState, "LauncherAppState.getInstance(context)");
    IconManager iconsHandler = launcherAppState.getIconManager();
    Intrinsics.checkNotNullExpressionValue(iconsHandler, "launcherAppState.iconsHandler");
    return iconsHandler;
  }

  @Override
  public FastBitmapDrawable newIcon(ItemInfoWithIcon itemInfo) {
    boolean showMaskIcon = false;
    FastBitmapDrawable fastBitmapDrawable;
    // Items without an intent cannot be resolved to an activity, so they go straight to the base
    // factory.
    if (itemInfo.getIntent() == null) {
      fastBitmapDrawable = super.newIcon(itemInfo);
      Intrinsics.checkNotNullExpressionValue(fastBitmapDrawable, "super.newIcon(info)");
      return fastBitmapDrawable;
    } else {
      LauncherAppsCompat instance = LauncherAppsCompat.getInstance(context);
      Intrinsics.checkNotNullExpressionValue(instance, "LauncherAppsCompat.getInstance(context)");
      LauncherActivityInfo launcherActivityInfo = instance.resolveActivity(itemInfo.getIntent(), itemInfo.user);
      LauncherAppState launcherAppState = LauncherAppState.getInstance(context);
      Intrinsics.checkNotNullExpressionValue(launcherAppState, "LauncherAppState.getInstance(context)");
      IconCache iconCache = launcherAppState.iconCache;
      Intrinsics.checkNotNullExpressionValue(iconCache, "launcherAppState.iconCache");
      IconCache.CacheEntry cacheEntry = iconCache.getCacheEntry(launcherActivityInfo);
      // A cache entry counts as custom only when it is flagged custom and has both an icon and a
      // title. A missing entry counts as not custom.
      boolean hasCustomIcon = cacheEntry != null && (cacheEntry.isCustom && cacheEntry.icon != null && cacheEntry.title != null);
      FastBitmapDrawable mDrawable = null;
      // For AppInfo items the built-in clock is tried before the icon-pack clock, and a custom
      // icon does not block it. The non-AppInfo branch below uses the reverse order.
      if (itemInfo instanceof AppInfo) {
        if (getIconsHandler().isClockEnabled() && ActionBarHelper.CLOCK_ENABLED) {
          ItemInfo info = itemInfo;
          // Matches only the component equal to DYNAMIC_CLOCK, with item type 0, for the current
          // user.
          if (info.itemType == 0 && Intrinsics.areEqual(DynamicClockDrawer.DYNAMIC_CLOCK, info.getTargetComponent()) && Intrinsics.areEqual(info.user, Process.myUserHandle())) {
            DynamicClockDrawer clockDrawer = dynamicClockDrawer;
            Bitmap iconBitmap = itemInfo.iconBitmap;
            clockDrawer.getClass();
            // Each call builds fresh state from clockBuilder, so every icon gets its own
            // DynamicClockIconDrawable.
            fastBitmapDrawable = new DynamicClockIconDrawable(iconBitmap, clockDrawer.clockBuilder.build());
            ((Set) clockDrawer.activeDrawables).add(fastBitmapDrawable);
            Intrinsics.checkNotNullExpressionValue(fastBitmapDrawable, "mDynamicClockDrawer.drawIcon(info.iconBitmap)");
            return fastBitmapDrawable;
          }
        }
        IconManager iconsHandler = getIconsHandler();
        Bitmap bitmap = itemInfo.iconBitmap;
        Intrinsics.checkNotNullExpressionValue(bitmap, "info.iconBitmap");
        // An icon-pack clock is used if getClockIcon returns one; otherwise the base factory's
        // icon is used.
        FastBitmapDrawable disabledDrawable = getClockIcon(itemInfo, hasCustomIcon, iconsHandler, bitmap);
        if (disabledDrawable == null) {
          disabledDrawable = super.newIcon(itemInfo);
        }
        Intrinsics.checkNotNullExpressionValue(disabledDrawable, "getClockIcon(info, hasCu\u2026p) ?: super.newIcon(info)");
        return disabledDrawable;
      }
      // For items that are not AppInfo, the icon-pack clock wins. The built-in clock is considered
      // only after that and only when there is no custom icon.
      IconManager iconsHandler = getIconsHandler();
      Bitmap bitmap = itemInfo.iconBitmap;
      Intrinsics.checkNotNullExpressionValue(bitmap, "info.iconBitmap");
      FastBitmapDrawable getClockIcon = getClockIcon(itemInfo, hasCustomIcon, iconsHandler, bitmap);
      if (getClockIcon != null) {
        return getClockIcon;
      }
      ItemInfo info = itemInfo;
      if (!hasCustomIcon && getIconsHandler().isClockEnabled() && ActionBarHelper.CLOCK_ENABLED) {
        if (info.itemType == 0 && Intrinsics.areEqual(DynamicClockDrawer.DYNAMIC_CLOCK, info.getTargetComponent()) && Intrinsics.areEqual(info.user, Process.myUserHandle())) {
          DynamicClockDrawer clockDrawer = dynamicClockDrawer;
          Bitmap iconBitmap = itemInfo.iconBitmap;
          clockDrawer.getClass();
          DynamicClockIconDrawable dynamicIcon = new DynamicClockIconDrawable(iconBitmap, clockDrawer.clockBuilder.build());
          clockDrawer.activeDrawables.add(dynamicIcon);
          // With showMaskIcon the live clock is drawn once into a bitmap at scale 1f and masked,
          // so a static FastBitmapDrawable is returned. The dynamic icon has already been added to
          // activeDrawables by then.
          if (itemInfo.showMaskIcon) {
            IconBitmapLoader iconLoader = IconBitmapLoader.getInstance(context);
            Intrinsics.checkNotNullExpressionValue(iconLoader, "LauncherIcons.obtain(context)");
            IconBitmapLoader bitmapLoader = IconBitmapLoader.getInstance(context);
            Intrinsics.checkNotNullExpressionValue(bitmapLoader, "LauncherIcons.obtain(context)");
            Bitmap bitmap2 = bitmapLoader.createIconBitmap(dynamicIcon, 1f);
            // Only items in container -100 pass true as the second applyMask argument; every other
            // container passes false.
            if (itemInfo.container == -100) {
              showMaskIcon = true;
            }
            Bitmap applyMask = iconLoader.applyMask(bitmap2, showMaskIcon, true);
            mDrawable = new FastBitmapDrawable(applyMask, 0);
            return mDrawable;
          }
          Intrinsics.checkNotNullExpressionValue(dynamicIcon, "dynamicIcon");
          return dynamicIcon;
        }
      }
      // Reached when no clock source applies or the clock conditions fail.
      fastBitmapDrawable = super.newIcon(itemInfo);
      Intrinsics.checkNotNullExpressionValue(fastBitmapDrawable, "super.newIcon(info)");
      return fastBitmapDrawable;
    }
  }

}
