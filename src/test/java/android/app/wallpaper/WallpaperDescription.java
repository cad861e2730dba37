/*
 * Host fix: Robolectric 4.18.1's shadow of WallpaperManager names this API 36 class in its method
 * signatures, and the SDK 35 framework jar lacks it, so WallpaperManager could not load at all.
 * This empty class only lets the shadow's methods resolve; SDK 35 code never uses it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
