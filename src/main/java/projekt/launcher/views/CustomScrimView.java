/*
 * Draws the launcher's scrim layers: a rounded drawable filled with the blurred wallpaper behind
 * the drawer, a solid dock background bitmap, a precomputed dock shadow, and a blurred strip of
 * wallpaper behind the dock. The constructor reads preferences and resources and builds the drawer
 * drawable. The first global layout after attach builds the shadow and background bitmaps, then
 * updateBlurredWallpaper produces the blurred bitmaps. onInsetsChanged sets dockPadding and
 * bottomOffset, setProgress shifts the drawer bitmap, and the alpha setters and updateProgress
 * adjust paints. drawScrim combines these shared fields on every frame.
 */
package projekt.launcher.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import kotlin.LazyKt;
import com.android.launcher3.IconCache;
import androidx.core.graphics.ColorUtils;
import com.android.launcher3.DeviceProfile;
import kotlin.jvm.functions.Function0;
import com.android.launcher3.Hotseat;
import com.android.launcher3.Interpolators;
import kotlin.jvm.internal.Lambda;
import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.LauncherUtils;
import com.android.launcher3.RoundedRectDrawable;
import com.android.launcher3.ScrimView;
import com.android.launcher3.ShadowHelper;
import kotlin.Lazy;

import java.util.Objects;

import projekt.launcher.App;
import projekt.launcher.R;

/**
 * Scrim view that draws the blurred drawer background, the dock background and the dock shadow.
 */
public final class CustomScrimView extends ScrimView {
    /**
     * Created only when drawer blur is enabled at construction; it stays null otherwise, and every
     * use below checks for null.
     */
    public RoundedRectDrawable scrimDrawable;

    public final float cornerRadius;
    /**
     * Blur radius of the dock shadow layer, also used as the inset of the shape that casts it.
     */
    public final float shadowRadius;

    /**
     * DST_OVER places what this paint draws beneath pixels already on the canvas; it draws the
     * blurred dock strip, with alpha from setScrimAlpha.
     */
    public final Paint scrimPaint;
    /**
     * Draws the dock background bitmap beneath earlier content (DST_OVER); its alpha comes from
     * setShadowAlpha.
     */
    public final Paint shadowPaint;

    public final ShadowHelper shadowHelper = new ShadowHelper();
    /**
     * Null until the first global layout after attach builds it.
     */
    public Bitmap dockShadow;
    public final boolean dockShadowEnabled;

    /**
     * Solid dock background; null when no dock color is set (-1) or there is no hotseat.
     */
    public Bitmap scrimBitmap;
    /**
     * Blurred bottom strip of the wallpaper; null when dock blur is off, storage permission is
     * missing or the wallpaper bitmap is recycled.
     */
    public Bitmap blurredWallpaper;
    /**
     * Width of the blurred drawer wallpaper; while it is 0, setProgress applies no horizontal
     * offset.
     */
    public int blurWidth;

    /**
     * Reused on every frame instead of allocating a new matrix in drawScrim.
     */
    public final Matrix wallpaperMatrix = new Matrix();
    public final Rect insets = new Rect();
    public final Rect dockPadding = new Rect();

    public final int margin;
    /**
     * Height of the dock area measured up from the bottom edge; 0 in the vertical bar layout.
     */
    public float bottomOffset;
    /**
     * Holds only the negative part of dockProgress, moving the dock area when the dock is hidden.
     */
    public float hideOffset;
    public float progress;

    public final PassiveGlowView glowView;
    /**
     * Resolved on the first getHotseat call, so mLauncher.mHotseat must exist by then.
     */
    public final Lazy<Hotseat> hotseatLazy;

    public CustomScrimView(Context context, AttributeSet attrs) {
        super(context, attrs);

        scrimPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        scrimPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        shadowPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        margin = getResources().getDimensionPixelSize(R.dimen.bz);
        cornerRadius = getResources().getDimension(R.dimen.op);
        shadowRadius = getResources().getDimension(R.dimen.by);
        dockShadowEnabled = App.getContextHelper().prefs.getBoolean("pages_enable_dock_shadow", false);
        hotseatLazy = LazyKt.lazy(new HotseatHolder());

        // The scrim color must be settled before scrimAlpha is derived from it.
        updateScrimColor();
        scrimAlpha = Color.alpha(scrimColor);
        // Runs before the drawer drawable and glowView exist, so updateProgress skips both of
        // their branches here.
        updateProgress();

        if (ActionBarHelper.isDrawerBlurEnabled(mLauncher)) {
            RoundedRectDrawable drawable = new RoundedRectDrawable();
            RoundedRectDrawable.Radii radii = new RoundedRectDrawable.Radii(cornerRadius, 0f);
            // The radii are copied into the flat per-corner array and the path is marked stale
            // only when they change.
            if (!Objects.equals(drawable.radii, radii)) {
                drawable.radii = radii;
                // Each corner takes an x and a y radius
                float[] cornerRadii = drawable.cornerRadii;
                cornerRadii[1] = cornerRadii[0] = radii.topLeft;
                cornerRadii[3] = cornerRadii[2] = radii.topRight;
                cornerRadii[5] = cornerRadii[4] = radii.bottomRight;
                cornerRadii[7] = cornerRadii[6] = radii.bottomLeft;
                drawable.setPathValid(false);
            }
            // These are the construction-time bounds; drawScrim replaces them on each frame
            // through updateBounds.
            drawable.setBounds(getLeft(), getTop(), getRight(), getBottom());
            scrimDrawable = drawable;
        }

        glowView = new PassiveGlowView(context, attrs);
        addView(glowView);
    }

    public final void setProgress(float progress) {
        if (progress > 1f) {
            progress = 1f;
        }
        // Clamps to [0, 1]; NaN fails both comparisons and becomes 0.
        this.progress = progress > 0f ? progress : 0f;
        if (scrimDrawable != null && blurWidth > 0) {
            // Available hotseat width minus the blurred bitmap width: with a content width of 1000
            // and a blur width of 1080 this is -80, so progress 0.5 gives offsetX 40.
            int blurWidth = getHotseat().getWidth() - getHotseat().getPaddingLeft()
                    - getHotseat().getPaddingRight() - this.blurWidth;
            float offsetX = -(this.progress * blurWidth);
            // The drawable path is rebuilt only when the offset actually changes.
            if (scrimDrawable.offsetX != offsetX) {
                scrimDrawable.offsetX = offsetX;
                scrimDrawable.invalidateSelf();
                scrimDrawable.setPathValid(false);
            }
        }
        invalidate();
    }

    /**
     * Sets the alpha for the background scrim that appears when showing all apps.
     */
    public final void setScrimAlpha(int alpha) {
        scrimPaint.setAlpha(alpha);
        // The drawer drawable takes the complementary alpha: alpha 200 leaves the drawable at 55.
        if (scrimDrawable != null) scrimDrawable.setAlpha(255 - alpha);
        invalidate();
    }

    public final void updateBlurredWallpaper() {
        boolean blurDock = ActionBarHelper.isDockBlurEnabled(mLauncher);
        boolean blurDrawer = ActionBarHelper.isDrawerBlurEnabled(mLauncher);
        // Blurring needs storage permission to read the wallpaper; otherwise the dock strip is
        // cleared and the drawer bitmap is left as it was.
        if ((blurDock || blurDrawer) && LauncherUtils.hasStoragePermission()) {
            // Set up the wallpaper background
            var wallpaperFromWm = LauncherUtils.getWallpaperBitmap(mLauncher);
            if (wallpaperFromWm.isRecycled()) {
                // Something went wrong, don't crash Launcher BG thread
                blurredWallpaper = null;
                invalidate();
                return;
            }
            // The blurs below work on this mutable ARGB_8888 copy rather than on the bitmap
            // returned for the wallpaper.
            var wallpaper = wallpaperFromWm.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap blurredDock = null;
            if (blurDock && hasHotseat) {
                DeviceProfile grid = mLauncher.getDeviceProfile();
                // Only the bottom part of the wallpaper, behind the dock, is blurred
                int cutHeight = grid.hotseatBarSizePx + grid.hotseatPadding.bottom + margin;
                int cutY = Math.max(0, wallpaper.getHeight() - cutHeight);
                var cutBitmap = Bitmap.createBitmap(wallpaper, 0, cutY, wallpaper.getWidth(), cutHeight);
                // Blur strength comes from preferences and defaults to 50.
                blurredDock = LauncherUtils.blurBitmap(mLauncher, cutBitmap, App.getContextHelper().prefs.getInt("pages_dock_blur_strength", 50));
            }
            // Assigned even when null, so turning off dock blur drops the previous strip.
            blurredWallpaper = blurredDock;
            if (blurDrawer) {
                wallpaper = LauncherUtils.blurBitmap(mLauncher, wallpaper, App.getContextHelper().prefs.getInt("pages_drawer_blur_strength", 50));
                // Recorded for the horizontal offset computed in setProgress.
                blurWidth = wallpaper.getWidth();
                // The shader is rebuilt only when the drawable receives a different bitmap object.
                if (scrimDrawable != null && !Objects.equals(scrimDrawable.bitmap, wallpaper)) {
                    scrimDrawable.bitmap = wallpaper;
                    scrimDrawable.paint.setShader(new BitmapShader(wallpaper, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                }
            }
        } else blurredWallpaper = null;
        invalidate();
    }

    @Override
    public void drawScrim(Canvas canvas) {
        if (scrimDrawable != null) {
            // Uses the inherited scrimTop field; the bottom edge extends cornerRadius below the
            // view, so only the top corners appear rounded.
            scrimDrawable.updateBounds(0, scrimTop, getWidth(), getHeight() + cornerRadius);
            scrimDrawable.draw(canvas);
        }

        // Drawing order matters: the drawer drawable, then the scrim color and glow, then the
        // shadow, and finally the DST_OVER layers that slide beneath them.
        super.drawScrim(canvas);
        if (glowView != null) glowView.draw(canvas);
        // Top edge of the dock area: with height 2400, bottomOffset 256, hideOffset 0 and no
        // padding, y is 2144.
        float scrimTop = getHeight() + hideOffset - bottomOffset + dockPadding.top;
        float y = scrimTop;
        float scrimBottom = getWidth() - dockPadding.right;
        float x = scrimBottom;
        if (dockShadowEnabled && hasHotseat) {
            int left = dockPadding.left;
            // Zero padding on both sides means the dock runs along the bottom.
            if (left <= 0 && dockPadding.right <= 0) {
                // Portrait and Landscape with Hotseat at bottom
                shadowHelper.drawShadow(dockShadow, canvas, left - shadowRadius, y - shadowRadius, x + shadowRadius);
            } else {
                // Hotseat at side
                int dockHeight = getHeight();
                shadowHelper.drawShadow(dockShadow, canvas, (float)left - shadowRadius, y - shadowRadius, x + shadowRadius);
                Rect rect = shadowHelper.rect;
                // For a side dock, the helper's source rect becomes the last five rows of the
                // shadow bitmap, and its target rectF runs from below the drawn top shadow to the
                // view bottom; drawSideShadow then uses both.
                rect.top = dockShadow.getHeight()-5;
                rect.bottom = dockShadow.getHeight();
                RectF rectF = shadowHelper.rectF;
                rectF.top = dockShadow.getHeight() + (y - shadowRadius);
                rectF.bottom = dockHeight;
                shadowHelper.drawSideShadow(dockShadow, canvas, (float)left - shadowRadius, x + shadowRadius);
            }
        }
        if (scrimBitmap != null) {
            // Draws the rounded background
            boolean landscape = mLauncher.getDeviceProfile().isLandscape;
            // In landscape with the hotseat not on the left, the background starts margin pixels
            // left of x; otherwise it starts at 0, and only portrait places it at y.
            float scrimLeft = landscape && !mLauncher.getDeviceProfile().isHotseatLeft() ? scrimBottom - margin : 0f;
            float scrimTopN = landscape ? 0f : y;
            canvas.drawBitmap(scrimBitmap, scrimLeft, scrimTopN, shadowPaint);
        }
        if (blurredWallpaper != null && progress <= 1) {
            // Available size of the Hotseat without its padding
            int availableWidth = getHotseat().getWidth() - getHotseat().getPaddingLeft() - getHotseat().getPaddingRight(),
                    availableHeight = getHotseat().getHeight() - getHotseat().getPaddingTop() - getHotseat().getPaddingBottom();
            // The strip is scaled horizontally by bottomOffset over its height and left unscaled
            // vertically. The cross-multiplication checks whether the strip is wider in aspect
            // than the hotseat content: for 1000x200 content and a 1080x180 strip, 216000 >
            // 180000, so translate is -80, and progress 0.5 shifts it by -40.
            float scale = bottomOffset / blurredWallpaper.getHeight(),
                    translate = availableHeight * blurredWallpaper.getWidth()
                            > blurredWallpaper.getHeight() * availableWidth
                            ? (float)availableWidth - blurredWallpaper.getWidth() : 0f;
            // Get the matrix prepared with the corresponding scale and translation
            wallpaperMatrix.reset();
            wallpaperMatrix.setScale(scale, 1f);
            wallpaperMatrix.postTranslate(progress * translate, y);
            canvas.drawBitmap(blurredWallpaper, wallpaperMatrix, scrimPaint);
        }
    }

    public final void setShadowAlpha(int alpha) {
        // The dock background and the dock shadow share one alpha.
        shadowPaint.setAlpha(alpha);
        shadowHelper.paint.setAlpha(alpha);
        invalidate();
    }

    @Override
    public void updateScrimColor() {
        // Without a custom drawer background, the scrimColor from the superclass is kept.
        if (App.getContextHelper().isCustomDrawerBackgroundEnabled()) {
            var scrimOpacity = App.getContextHelper().getDrawerOpacityLevel();
            // -1 selects the integer resource; any other value is a percentage mapped onto 0-255,
            // so 50 gives 127 after truncation.
            var actualOpacity = scrimOpacity == -1
                    ? getResources().getInteger(R.integer.a1)
                    : (int)(scrimOpacity * 2.55);
            scrimColor = ColorUtils.setAlphaComponent(App.getContextHelper().getDrawerBackgroundColor(), actualOpacity);
        }
    }

    @Override
    public void updateProgress() {
        super.updateProgress();
        hideOffset = dockProgress > 0 ? 0 : dockProgress;
        if (scrimDrawable != null) {
            // Maps dockProgress from 0..maxProgress onto 255..targetAlpha, with the interpolator
            // windowed to the second half of the range.
            float alpha = ActionBarHelper.mapToRange(dockProgress, 0, maxProgress, 255f, targetAlpha,
                    Interpolators.createWindowedInterpolator(Interpolators.LINEAR, 0.5f, 1));
            // Math.round cannot take NaN, so the mapped value is checked first.
            if (Float.isNaN(alpha)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            scrimDrawable.setAlpha(Math.round(alpha));
        }
        if (glowView != null) {
            // The glow runs opposite to the dock and is updated only when its value changes.
            if (glowView.getProgress() != (1 - dockProgress)) {
                glowView.setProgress(1 - dockProgress);
            }
        }
    }

    public final Hotseat getHotseat() {
        return hotseatLazy.getValue();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so this work runs once per attach, after sizes are
                // known.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Dock shadow bitmap creation, expensive so done once
                float shadowExtent = cornerRadius + shadowRadius;
                if (Float.isNaN(shadowExtent)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                // With cornerRadius 24 and shadowRadius 8 the extent is 32, giving an 84x42 bitmap
                // and a shape from (8,8) to (76,76); only the top half of the shape lands on the
                // bitmap.
                var shadowSize = Math.round(shadowExtent) * 2 + 20;
                var shadowBitmap = Bitmap.createBitmap(shadowSize, shadowSize / 2, Bitmap.Config.ARGB_8888);
                var roundSize = 2 * shadowExtent + 20 - shadowRadius;
                var roundRect = new RectF(shadowRadius, shadowRadius,
                        roundSize, roundSize);
                var shadowCanvas = new Canvas(shadowBitmap);
                var dockShadowPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
                // The vertical bar layout uses square shadow corners.
                var thisRadius = isVerticalBarLayout ? 0f : cornerRadius;
                dockShadowPaint.setColor(Color.TRANSPARENT);
                dockShadowPaint.setShadowLayer(shadowRadius, 0f, 0f,
                        ColorUtils.setAlphaComponent(Color.BLACK, 61));
                shadowCanvas.drawRoundRect(roundRect, thisRadius, thisRadius, dockShadowPaint);
                // A second, fainter shadow pass (alpha 30 after 61) is layered over the first.
                dockShadowPaint.setShadowLayer(shadowRadius, 0f, 0f,
                        ColorUtils.setAlphaComponent(Color.BLACK, 30));
                shadowCanvas.drawRoundRect(roundRect, thisRadius, thisRadius, dockShadowPaint);
                if (Color.alpha(Color.TRANSPARENT) < 255) {
                    // CLEAR erases the interior of the shape, leaving only the shadow around it.
                    dockShadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    dockShadowPaint.clearShadowLayer();
                    dockShadowPaint.setColor(Color.BLACK);
                    shadowCanvas.drawRoundRect(roundRect, thisRadius, thisRadius, dockShadowPaint);
                    dockShadowPaint.setXfermode(null);
                    dockShadowPaint.setColor(Color.TRANSPARENT);
                    shadowCanvas.drawRoundRect(roundRect, thisRadius, thisRadius, dockShadowPaint);
                }
                dockShadow = shadowBitmap;

                // Hotseat background
                var bgColor = App.getContextHelper().getDockBackgroundColor();
                // -1 means no dock color is set.
                if (bgColor != -1 && hasHotseat) {
                    DeviceProfile grid = mLauncher.getDeviceProfile();
                    boolean isVertical = grid.isVerticalBarLayout();
                    float cornerRadius = getResources().getDimension(R.dimen.op);
                    // Coordinates of the background
                    var hotseatSize = isVertical ? getHotseat().getWidth() : getHotseat().getHeight();
                    var padding = grid.hotseatPadding.bottom;
                    // Bitmap creation
                    var backgroundWidth = Math.max(1, isVertical ? hotseatSize : getWidth());
                    var backgroundHeight = Math.max(1, isVertical ? getWidth() : hotseatSize);
                    var background = Bitmap.createBitmap(backgroundWidth, backgroundHeight, Bitmap.Config.ARGB_8888);
                    background.eraseColor(bgColor);

                    // Rounding bitmap at the top
                    if (!isVerticalBarLayout) {
                        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(getResources(), background);
                        roundedDrawable.setCornerRadius(cornerRadius);
                        // The rounded drawable is rasterized back into a bitmap so drawScrim can
                        // draw it directly.
                        background = IconCache.drawableToBitmap(roundedDrawable);
                    }
                    scrimBitmap = background;
                } else scrimBitmap = null;

                // Runs after the shadow and background exist, and its invalidate redraws with
                // every layer in place.
                updateBlurredWallpaper();
            }
        });
    }

    @Override
    public void onInsetsChanged(Rect insets) {
        this.insets.set(insets);
        DeviceProfile grid = mLauncher.getDeviceProfile();
        // For a side dock, the padding is the hotseat insets plus the system insets at the sides,
        // with the top taken from the insets and no bottom offset.
        if (grid.isVerticalBarLayout()) {
            dockPadding.set(grid.hotseatInsets);
            dockPadding.bottom = 0;
            dockPadding.left += this.insets.left;
            dockPadding.top = this.insets.top;
            dockPadding.right += this.insets.right;

            bottomOffset = 0;
        } else {
            dockPadding.setEmpty();
            // With hotseatBarSizePx 200, bottom inset 48 and margin 16, the dock area is 264 high.
            bottomOffset = grid.hotseatBarSizePx + insets.bottom + margin;
        }
        invalidate();
    }

    @Override
    public int getColorForAlpha(int scrimAlpha) {
        // Keeps the RGB of scrimColor and replaces only its alpha.
        return ColorUtils.setAlphaComponent(scrimColor, scrimAlpha);
    }

    /**
     * Zero-argument Kotlin function that LazyKt.lazy calls once to read mLauncher.mHotseat.
     */
    private class HotseatHolder extends Lambda<Hotseat> implements Function0<Hotseat> {
        public HotseatHolder() {
            super(0);
        }

        @Override
        public Hotseat invoke() {
            return mLauncher.mHotseat;
        }
    }
}
