/*
 * Gathers static launcher helpers, exposed to Java through @JvmStatic, around one shared state:
 * the lazily cached prefs and prefsEditor. Icon views are sized and styled from the context
 * helper's settings by applyIconLayout and applyTextStyle2, and getIconSize both computes a size
 * and re-runs applyIconLayout. Wallpaper colors flow from getWallpaperBitmap through Palette,
 * sorted by compareByRank, into extractWallpaperColors. Shortcut support pairs buildRelayUris,
 * whose intent URIs startRelayShortcut later reads back, with cacheShortcutIcons, which writes
 * PNGs into getIconCacheDir, prunes them through deleteCachedIcons and reports failures through
 * logStackTrace and logError. The rest are standalone parsing, Okio stream, HTTP method and
 * byte-range helpers.
 */
package com.android.launcher3

import android.Manifest
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.UserManager
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import com.android.launcher3.folder.FolderIcon
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.hoko.blur.HokoBlur
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.Dispatchers
import okhttp3.HttpUrl
import okio.Okio
import okio.Sink
import okio.Source

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.net.Socket
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Locale

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

import ninja.sesame.lib.bridge.v1.access.IconProvider
import ninja.sesame.lib.bridge.v1.access.RelayActivity

import org.xmlpull.v1.XmlPullParser

import projekt.launcher.App
import projekt.launcher.R
import projekt.launcher.activities.ChooseIconActivity
import projekt.launcher.providers.DrawerFolderInfo

object LauncherUtils {
    /**
     * Cached preferences for "sesame_lib_prefs", filled on the first getPrefs call with whatever
     * context that call passes; later calls reuse it whatever context they pass.
     */
    @JvmField
    var prefs: SharedPreferences? = null
    /**
     * Editor created once by setBooleanPref from getPrefs and kept for every later write.
     */
    @JvmField
    var prefsEditor: SharedPreferences.Editor? = null

    /**
     * Styles an app-drawer icon view from the context helper's settings, and only when
     * isIconTextColorEnabled is on: it scales the icon, applies a custom text color, sets the text
     * size, and switches to two lines when that preference is set and the cell leaves room.
     */
    @JvmStatic
    fun applyTextStyle2(textView: BubbleTextView) {
        val g = App.getContextHelper()
        if (g.isIconTextColorEnabled) {
            val launcher: Launcher? = LauncherAppState.getInstanceNoCreate().launcher
            // -1 marks "no launcher", so the size step below is skipped; e.g. allAppsIconSize 120
            // with iconSize 0.9 gives 108 px.
            val iconSize: Int = if (launcher != null) {
                val f: Float = launcher.deviceProfile.allAppsIconSize
                (f * g.iconSize).toInt()
            } else {
                -1
            }
            // Icon views inside a FolderIcon keep their own size.
            if (iconSize != -1 && textView.parent !is FolderIcon) {
                textView.setIconSize(iconSize)
            }
            val textColor: Int = g.customIconTextColor
            // -1 means no custom color, leaving the view's current color.
            if (textColor != -1) {
                textView.setTextColor(textColor)
            }
            // Size in pixels is the setting times the view's textScale, truncated to whole pixels:
            // 1.15 × 40 gives 46.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (g.iconTextScale * textView.textScale).toInt().toFloat())
            // This single-line setting runs first; the multi-line branch below can override it.
            textView.setSingleLineCompat(g.isAppDrawerLabelEnabled, true)
            if (g.isIconTextColorEnabled && g.prefs.getBoolean("pref_enable_icon_multiple_lines", false)) {
                // lineHeight stays 0 and fitsTwoLines stays true when no launcher is available, so
                // two lines are allowed with no folder padding change.
                var lineHeight = 0
                var fitsTwoLines = true

                val lg = LauncherAppState.getInstanceNoCreate()
                val currentLauncher = lg?.launcher
                if (lg != null && currentLauncher != null) {
                    val dp: DeviceProfile = currentLauncher.deviceProfile
                    val cellHeight = dp.allAppsCellHeightPx
                    val twoLineTextHeight = ActionBarHelper.getTextHeight(dp.allAppsIconTextSizePx * 2.0f)
                    val drawablePadding = dp.allAppsIconDrawablePaddingPx * 2
                    lineHeight = ActionBarHelper.getTextHeight(dp.allAppsIconTextSizePx)
                    // Two lines fit only if the icon, two lines of text and twice the drawable
                    // padding together stay within the cell; e.g. 108 + 40 + 16 = 164 against a
                    // 150 px cell keeps the single line.
                    if (textView.iconSize + twoLineTextHeight + drawablePadding > cellHeight) {
                        fitsTwoLines = false
                    }
                }
                if (fitsTwoLines) {
                    textView.isSingleLine = false
                    textView.setLines(2)
                    // A folder's label grows by one line, so the folder frame's top padding is
                    // raised by one line height to make room for it.
                    if (textView.parent is FolderIcon) {
                        val folderIcon = textView.parent as FrameLayout
                        folderIcon.setPadding(folderIcon.paddingLeft, folderIcon.paddingTop + lineHeight, folderIcon.paddingRight, folderIcon.paddingBottom)
                    }
                }
            }
        }
    }

    /**
     * True only for these five method names, compared case-sensitively; anything else, including
     * lowercase "post", gives false.
     */
    @JvmStatic
    fun methodHasBody2(method: String): Boolean {
        return method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE" || method == "MOVE"
    }

    /**
     * Prefers the launcher state's context and falls back to App's context when no
     * LauncherAppState exists; a null context counts as no permission.
     */
    @JvmStatic
    fun hasStoragePermission(): Boolean {
        val lg = LauncherAppState.getInstanceNoCreate()
        val context: Context? = if (lg != null) lg.context else App.getAppContext()
        return context != null && ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Opens the file for writing from the start, truncating existing content; appendingFileSink is
     * the appending twin.
     */
    @JvmStatic
    fun fileSink(file: File): Sink {
        return Okio.sink(FileOutputStream(file, false))
    }

    /**
     * Walks every pull-parser event to the end of the document and turns each exec start tag
     * carrying exactly three attributes into an ExecEntry, read from its t, m and v attributes. An
     * entry with an unknown letter is dropped on its own, but any exception, such as a too-short
     * attribute value or an unparsable number, makes the whole result null.
     */
    @JvmStatic
    fun parseExecXml(parser: XmlResourceParser): ExecCommands? {
        val entries = LinkedList<ExecEntry>()
        try {
            var eventType = parser.eventType
            var execType: String? = null
            var execMethod: String? = null
            var execValue: String? = null
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // compareTo equal to 0 is an exact, case-sensitive name match.
                if (eventType == XmlPullParser.START_TAG && parser.name.compareTo("exec") == 0) {
                    if (parser.attributeCount == 3) {
                        for (a in 0..parser.attributeCount - 1) {
                            if ("t" == parser.getAttributeName(a)) {
                                execType = parser.getAttributeValue(a)
                            } else if ("m" == parser.getAttributeName(a)) {
                                execMethod = parser.getAttributeValue(a)
                            } else if ("v" == parser.getAttributeName(a)) {
                                execValue = parser.getAttributeValue(a)
                            }
                        }
                        if (execType != null && execMethod != null && execValue != null) {
                            // an unknown letter in any attribute makes the entry invalid
                            val entry: ExecEntry? = run {
                                // m's first letter picks the entry type, and t's first two letters
                                // pick value type and method, so t needs at least two characters
                                // or the index throws and ends the whole parse.
                                val parsedType: Int = when (execMethod[0]) {
                                    'W' -> 1
                                    'M' -> 2
                                    'D' -> 3
                                    'A' -> 4
                                    'S' -> 5
                                    else -> return@run null
                                }
                                val parsedValueType: Int = when (execType[0]) {
                                    'B' -> 1
                                    'O' -> 2
                                    else -> return@run null
                                }
                                val parsedMethod: Int = when (execType[1]) {
                                    'A' -> 0
                                    'R' -> 1
                                    'G' -> 2
                                    'B' -> 3
                                    else -> return@run null
                                }
                                val parsedValue: Float
                                val valueChannel: Int
                                val valueTypeExtra: Int
                                var valueMethodExtra: Int
                                when (execValue[0]) {
                                    'B' -> {
                                        parsedValue = 0.0f
                                        valueTypeExtra = 0
                                        valueChannel = 1
                                        valueMethodExtra = 2
                                    }
                                    'I' -> {
                                        parsedValue = 0.0f
                                        valueTypeExtra = 0
                                        valueChannel = 0
                                        valueMethodExtra = 2
                                    }
                                    'O' -> {
                                        parsedValue = 0.0f
                                        valueTypeExtra = 0
                                        valueChannel = 2
                                        valueMethodExtra = 2
                                    }
                                    else -> {
                                        parsedValue = execValue.toFloat()
                                        valueTypeExtra = 1
                                        valueChannel = 0
                                        valueMethodExtra = 3
                                    }
                                }
                                var parsedTypeExtra = 0

                                if (valueTypeExtra == 0) {
                                    when (execValue[1]) {
                                        'A' -> parsedTypeExtra = 0
                                        'R' -> parsedTypeExtra = 1
                                        'G' -> parsedTypeExtra = 2
                                        'B' -> parsedTypeExtra = 3
                                        'H' -> valueMethodExtra = 0
                                        'I' -> valueMethodExtra = 1
                                        else -> return@run null
                                    }
                                }
                                // Argument order: entry type, value type, method, channel, method
                                // extra, type extra, numeric value.
                                ExecEntry(parsedType, parsedValueType, parsedMethod, valueChannel, valueMethodExtra, parsedTypeExtra, parsedValue)
                            }
                            if (entry != null) {
                                entries.add(entry)
                            }
                        }
                    }
                }

                // The parser advances on every event, matched or not, so it ends at END_DOCUMENT.
                eventType = parser.next()
            }
        } catch (ignored: Exception) {
            return null
        }
        // Entries keep document order; a document with no valid exec tags gives an empty
        // ExecCommands, not null.
        return ExecCommands(entries)
    }

    /**
     * Returns the index of the directory entry equal to pos + 1, or on no match the insertion
     * point low, the first entry greater than pos + 1. Example with directory 3, 7, 10: pos 6
     * finds 7 at index 1; pos 4 ends with low 1, and index -2 inverted gives 1.
     */
    @JvmStatic
    fun findSegmentIndex(segment: SegmentedBytes, pos: Int): Int {
        // binary search of the directory for pos + 1 over the segment count
        val directory = segment.directory
        val value = pos + 1
        var low = 0
        var high = segment.segments.size - 1
        while (low <= high) {
            // The unsigned shift halves the sum without a negative result on overflow.
            val mid = (low + high) ushr 1
            val midValue = directory[mid]
            if (midValue < value) {
                low = mid + 1
            } else if (midValue > value) {
                high = mid - 1
            } else {
                return mid
            }
        }
        // low is never negative, so index is always negative here and inv() turns it back into
        // low.
        val index = -low - 1
        return if (index < 0) index.inv() else index
    }

    /**
     * Builds a color list from the wallpaper's Palette swatches sorted by compareByRank, preceded
     * by the accent color and -1; an absent, recycled or unsampleable wallpaper gives an empty
     * array.
     */
    @JvmStatic
    fun extractWallpaperColors(context: Context): IntArray {
        val wallpaperBitmap = getWallpaperBitmap(context)
        val paletteSwatches = ArrayList<Palette.Swatch>()
        val p: Palette? = if (wallpaperBitmap != null && !wallpaperBitmap.isRecycled) {
            try {
                Palette.Builder(wallpaperBitmap).generate()
            } catch (ignored: IllegalArgumentException) {
                null
            }
        } else {
            null
        }
        if (p != null) {
            paletteSwatches.addAll(Collections.unmodifiableList<Palette.Swatch>(p.swatches))
        }
        // compareByRank orders by population ascending, so the least common swatch comes first.
        Collections.sort(paletteSwatches, { a, b ->
            compareByRank(a, b)
        })
        // Two leading slots are reserved only when swatches exist; e.g. 4 swatches give 6 entries:
        // accent, -1, then swatches 0 to 3 at indices 2 to 5.
        var colors = IntArray(if (paletteSwatches.isEmpty()) 0 else paletteSwatches.size + 2)
        for (i in 0..colors.size - 1) {
            if (i == 0) {
                colors[i] = ThemeHelper.getAccentColor(context)
            } else if (i == 1) {
                colors[i] = -1
            } else {
                colors[i] = paletteSwatches[i - 2].rgb
            }
        }
        return colors
    }

    /**
     * True when a live wallpaper is active; on devices where the vendor check passes, a live
     * wallpaper that is the vendor's own component is not counted.
     */
    @JvmStatic
    fun hasWallpaperSet(context: Context): Boolean {
        val wallpaperInfo = WallpaperManager.getInstance(context).wallpaperInfo
        var kWallpaperSet = wallpaperInfo != null
        if (ActionBarHelper.SUPPORTS_ONEPLUS_WALLPAPER && OnePlusHelper.isOnePlus()) {
            val x = ComponentName.unflattenFromString("com.oneplus.wallpaper/.LiveWallpaper")
            // && short-circuits, so wallpaperInfo!! is only reached when it is non-null.
            kWallpaperSet = kWallpaperSet && wallpaperInfo!!.component != x
        }
        return kWallpaperSet
    }

    /**
     * Sizes the icon and label of a launcher icon view by where it sits: inside a folder, in the
     * hotseat or on the desktop, each scaled by its own setting from the context helper. A
     * FolderIcon is handled through its inner icon view after folder-specific mask and margin
     * work; views of any other type are left untouched. applyTextStyle controls whether custom
     * label colors are applied.
     */
    @JvmStatic
    fun applyIconLayout(view: View, applyTextStyle: Boolean) {
        val g = App.getContextHelper()
        val launcher: Launcher? = LauncherAppState.getInstanceNoCreate().launcher
        if (launcher != null) {
            val deviceProfile: DeviceProfile? = launcher.deviceProfile
            if (deviceProfile != null) {
                val textView: BubbleTextView
                val shortcutInfo: ItemInfo?
                if (view is FolderIcon) {
                    textView = view.iconView
                    val folderInfo: FolderInfo = view.folderInfo
                    shortcutInfo = folderInfo
                    // isTextEnabled decides how the folder sizes its icon locally, before the mask
                    // and margin steps.
                    view.setIconSizeLocal(textView.isTextEnabled)
                    if (folderInfo.isMask) {
                        textView.setMask(true, true)
                        view.updateMask()
                    }
                    val layoutParams = textView.layoutParams as FrameLayout.LayoutParams
                    // The label is pushed below the icon by icon size times scale plus drawable
                    // padding: 100 px × 1.2 + 8 = 128 px top margin. Masked folders skip this;
                    // drawer folders keep their margin, though their layout params are still
                    // reassigned.
                    if (!folderInfo.isMask) {
                        // -101 is the hotseat container
                        val iconSizeScale =
                                if (shortcutInfo.container == -101L) (if (g.isDrawIconBackShape) g.dockIconSize else 1f)
                                else (if (g.isWorkspaceIconTextColorEnabled) g.workspaceIconSize else 1f)
                        if (shortcutInfo !is DrawerFolderInfo) {
                            layoutParams.topMargin = (deviceProfile.iconSizePx * iconSizeScale + deviceProfile.iconDrawablePaddingPx).toInt()
                        }
                        textView.layoutParams = layoutParams
                    }
                } else if (view is BubbleTextView) {
                    textView = view
                    shortcutInfo = textView.tag as ItemInfo?
                } else {
                    return
                }
                // -101 is the hotseat container, -100 the desktop
                val isHotseat = (shortcutInfo != null && shortcutInfo.container == -101L)
                val isWorkspace = (shortcutInfo != null && shortcutInfo.container == -100L)
                // Folder children are checked first, so a view in a folder uses folder sizes
                // whatever its info container. Views in any other container fall through with no
                // size change here.
                if (textView.isInFolder) {
                    val iconSize: Int = (g.folderIconSize * deviceProfile.folderChildIconSizePx).toInt()
                    val textScale: Int = (g.folderIconTextScale * deviceProfile.folderChildTextSizePx).toInt()

                    val isMultiline: Boolean = g.isFolderIconMultipleLines
                    textView.isSingleLine = !isMultiline
                    // Single-line mode and max lines are set together so they agree: two lines
                    // only when folder multi-line labels are enabled.
                    textView.setMaxLines(if (isMultiline) 2 else 1)
                    textView.setIconSize(iconSize)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale.toFloat())
                    if (applyTextStyle) {
                        val textColor: Int = g.customFolderIconTextColor
                        if (textColor != -1) {
                            textView.setTextColor(textColor)
                        }
                    }
                } else if (isHotseat) {
                    val iconSizeScale: Float = g.dockIconSize
                    val iconSize: Int = (iconSizeScale * deviceProfile.hotseatIconSizePx).toInt()
                    val textScale: Int = (g.dockIconTextScale * deviceProfile.hotseatTextSizePx).toInt()
                    textView.setIconSize(iconSize)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale.toFloat())
                    if (applyTextStyle) {
                        val textColor: Int = g.dockIconTextColor
                        if (textColor != -1) {
                            textView.setTextColor(textColor)
                        }
                    }
                } else if (isWorkspace) {
                    val iconSizeScale: Float = g.workspaceIconSize
                    val iconSize: Int = (iconSizeScale * deviceProfile.iconSizePx).toInt()
                    // Desktop text scales the view's own textScale, unlike the hotseat, which
                    // scales the profile's hotseat text size.
                    val textScale: Int = (g.workspaceIconTextScale * textView.textScale).toInt()
                    textView.setIconSize(iconSize)

                    var isMultiline = false
                    // The workspace multi-line preference only counts when
                    // isWorkspaceIconTextColorEnabled is on; otherwise labels stay single-line.
                    if (g.isWorkspaceIconTextColorEnabled) {
                        isMultiline = g.prefs.getBoolean("pref_enable_icon_multiple_lines_workspace", false)
                    }
                    textView.isSingleLine = !isMultiline
                    textView.setMaxLines(if (isMultiline) 2 else 1)

                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale.toFloat())
                    if (applyTextStyle) {
                        val textColor: Int = g.customWorkspaceIconTextColor
                        if (textColor != -1) {
                            textView.setTextColor(textColor)
                        }
                    }
                }
                // After the size changes, the current drawable is handed back to the view, and to
                // the compound-drawable slot only when it is bound there; a view without a
                // drawable is skipped.
                val compoundDrawable: Drawable? = textView.iconDrawable
                if (compoundDrawable != null) {
                    if (textView.isDrawableBound) {
                        textView.setCompoundDrawable(compoundDrawable)
                    }
                    textView.iconDrawable = compoundDrawable
                }
                // Runs last for every handled view, after the multi-line settings above.
                textView.setSingleLineCompat(textView.isTextEnabled, true)
            }
        }
    }

    /**
     * High nibble first, then low: byte 0xAB gives HexDigits.chars[10] then chars[11]. The mask
     * after the shift drops the sign bits that toInt() adds for negative bytes.
     */
    @JvmStatic
    fun byteToHex(data: Byte): String {
        val buf = CharArray(2)
        buf[0] = HexDigits.chars[(data.toInt() shr 4) and 0xf]
        buf[1] = HexDigits.chars[data.toInt() and 0xf]
        return String(buf)
    }

    /**
     * Reads through the cached prefs from getPrefs.
     */
    @JvmStatic
    fun getBooleanPref(context: Context, key: String, defaultValue: Boolean): Boolean {
        return getPrefs(context).getBoolean(key, defaultValue)
    }

    /**
     * Fills two result lists for the icon chooser and hands them to the adapter. An empty keyword
     * returns every icon with a null entry at the head of each list, the secondary list staying
     * empty when it is null or empty. Otherwise spaces become underscores and each list keeps the
     * names containing the query, case-sensitively, e.g. "dark mode" matches "ic_dark_mode".
     */
    @JvmStatic
    fun filterIcons(keyword: String, secondaryIcons: List<String>?, primaryIcons: List<String>, callback: ChooseIconActivity.IconAdapter) {
        val primaryResults = ArrayList<String?>()
        val secondaryResults = ArrayList<String?>()
        val isSecondaryNull = secondaryIcons == null
        val noSecondaryIcons = isSecondaryNull || secondaryIcons!!.isEmpty()
        if (keyword.isEmpty()) {
            primaryResults.clear()
            primaryResults.add(null)
            primaryResults.addAll(primaryIcons)
            secondaryResults.clear()
            if (!noSecondaryIcons) {
                secondaryResults.add(null)
                secondaryResults.addAll(secondaryIcons!!)
            }
        } else {
            val q = keyword.replace(" ", "_")
            primaryResults.clear()
            secondaryResults.clear()
            if (noSecondaryIcons) {
                filterContains(primaryIcons, primaryResults, q)
            } else {
                primaryResults.clear()
                secondaryResults.clear()
                filterContains(primaryIcons, primaryResults, q)
                filterContains(secondaryIcons!!, secondaryResults, q)
            }
        }
        // isSecondaryNull lets the adapter tell a null secondary list from an empty one.
        callback.setIconLists(primaryResults, secondaryResults, isSecondaryNull, keyword)
    }

    /**
     * True only when the error has a cause and its message contains "getsockname failed"; a null
     * message gives false.
     */
    @JvmStatic
    fun isGetsocknameError(assertionError: AssertionError): Boolean {
        return assertionError.cause != null && (assertionError.message?.contains("getsockname failed") ?: false)
    }

    /**
     * Returns the content provider's display name for content URIs, otherwise the last path
     * segment: "/sdcard/a/photo.png" gives "photo.png". A path without '/' is returned whole, and
     * a null URI, scheme or path gives null.
     */
    @JvmStatic
    fun getDisplayName(context: Context, uri: Uri?): String? {
        var filename: String? = null
        if (uri != null && uri.scheme != null) {
            if (uri.scheme == "content") {
                val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
                if (cursor != null) {
                    try {
                        // An empty cursor leaves filename null, so the path fallback below runs.
                        if (cursor.moveToFirst()) {
                            filename = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                        }
                    } finally {
                        cursor.close()
                    }
                }
            }
            if (filename == null) {
                filename = uri.path
                val k = filename?.lastIndexOf('/') ?: 0
                if (filename != null && k != -1) {
                    filename = filename.substring(k + 1)
                }
            }
        }
        return filename
    }

    /**
     * Returns the dock-scaled size only for container 1 with the back-shape setting on, e.g. 1.2 ×
     * 100 = 120; every other case, including a missing context helper, returns -1.
     */
    @JvmStatic
    fun getScaledSize(container: Int, s: Int): Int {
        val g = App.getContextHelper() ?: return -1
        if (container != 1) {
            return -1
        }
        if (!g.isDrawIconBackShape) {
            return -1
        }
        return (g.dockIconSize * s).toInt()
    }

    /**
     * Always logs at error level under a fixed tag. The format is applied with Locale.US only when
     * args are given, so a message without args is logged verbatim even if it contains '%'. If
     * formatting throws, a notice listing the arguments is logged first and the raw format
     * follows.
     */
    @JvmStatic
    fun logError(TAG: String?, format: String?, vararg args: Any?) {
        var msg: String? = format
        if (args.isNotEmpty()) {
            if (msg == null) {
                msg = "null"
            } else {
                try {
                    msg = String.format(Locale.US, msg, *args)
                } catch (t: Throwable) {
                    Log.e("SSME_LIB", "failed to format string=" + msg + "; vars=" + Arrays.toString(args))
                }
            }
        }
        Log.e("SSME_LIB", msg!!)
    }

    /**
     * Appends matches in source order without clearing destList; null items are skipped.
     */
    @JvmStatic
    fun filterContains(sourceList: List<String?>, destList: MutableList<String?>, keyword: String) {
        for (item in sourceList) {
            if (item != null && item.contains(keyword)) {
                destList.add(item)
            }
        }
    }

    /**
     * Uses the live wallpaper's thumbnail when one is active, else the static wallpaper drawable,
     * converted by BitmapCompat.getDrawable. Only when that yields null, the vendor check passes
     * and the live wallpaper is the vendor component is the image decoded from the vendor helper's
     * wallpaperUri; any failure there leaves the result null.
     */
    @JvmStatic
    fun getWallpaperBitmap(context: Context): Bitmap? {
        val wallpaperManager = WallpaperManager.getInstance(context)
        val wallpaperInfo = wallpaperManager.wallpaperInfo

        val kWallpaperSet = wallpaperInfo != null
        val u = if (kWallpaperSet) wallpaperInfo!!.loadThumbnail(context.packageManager) else wallpaperManager.drawable
        var p = BitmapCompat.getDrawable(u)
        if (p == null && ActionBarHelper.SUPPORTS_ONEPLUS_WALLPAPER && OnePlusHelper.isOnePlus()) {
            val x = ComponentName.unflattenFromString("com.oneplus.wallpaper/.LiveWallpaper")
            if (kWallpaperSet && wallpaperInfo!!.component == x) {
                try {
                    val stream = context.contentResolver.openInputStream(OnePlusHelper.wallpaperUri)
                    // use closes the stream even if decoding throws.
                    p = stream.use { BitmapFactory.decodeStream(it) }
                } catch (ignored: Exception) {
                }
            }
        }
        return p
    }

    /**
     * Returns a content URI string per input shortcut, in input order, for an icon PNG cached
     * under getIconCacheDir; a slot stays null when the icon can't be drawn, written or shared.
     * Below API 25, or on an outer failure, the result is null. After the loop, shortcut files not
     * used in this call are deleted, limited to clearPkg's prefix when it is given.
     */
    @JvmStatic
    fun cacheShortcutIcons(context: Context, infos: Array<android.content.pm.ShortcutInfo>, clearPkg: String?): Array<String?>? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return null
        }
        return try {
            val launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
            val density = DisplayMetrics.DENSITY_DEVICE_STABLE
            val iconsToKeep: MutableList<String> = ArrayList<String>(infos.size)
            val responseUris = arrayOfNulls<String?>(infos.size)
            for (s in infos.indices) {
                try {
                    val shortcutInfo = infos[s]
                    // Characters outside letters, digits, '_', '.' and '-' become '_': package
                    // "com.x" with id "a b/c" gives "shortcut_info-com.x-a_b_c.png".
                    val fileName: String = ("shortcut_info-" + shortcutInfo.getPackage() + "-" + shortcutInfo.id + ".png").replace(Regex("[^a-zA-Z0-9_.\\-]"), "_")
                    // -1 when no file exists, so the cache check below fails for any non-negative
                    // change timestamp and the icon is rendered anew.
                    var mLastModified: Long = -1L
                    try {
                        val file = File(getIconCacheDir(context), fileName)
                        if (file.exists()) mLastModified = file.lastModified()
                    } catch (t: Throwable) {
                        logStackTrace(t)
                    }
                    // A file at least as new as the shortcut's last change is reused and kept even
                    // if it disappears before the URI lookup.
                    if (mLastModified >= shortcutInfo.lastChangedTimestamp) {
                        val f = File(getIconCacheDir(context), fileName)
                        if (f.exists()) {
                            responseUris[s] = IconProvider.getUriForFile(f)?.toString()
                        }
                        iconsToKeep.add(fileName)
                    } else {
                        val shortcutDrawable = launcherApps.getShortcutIconDrawable(shortcutInfo, density)
                        // 48 dp is only the fallback size for drawables without an intrinsic size.
                        val icon = drawableToBitmap(shortcutDrawable, 48f)
                        if (icon == null) {
                            responseUris[s] = null
                        } else {
                            var outputFile: File? = null
                            try {
                                var path: File? = getIconCacheDir(context)
                                path = File(path, fileName)
                                val fos = FileOutputStream(path, false)
                                icon.compress(Bitmap.CompressFormat.PNG, 100, fos)
                                fos.close()
                                outputFile = path
                            } catch (t: Throwable) {
                                logStackTrace(t)
                            }
                            // Only files that got a URI join the keep list, so a written file
                            // without one is deleted by the cleanup below.
                            if (outputFile != null) {
                                val myUri = IconProvider.getUriForFile(outputFile)
                                if (myUri != null) {
                                    responseUris[s] = myUri.toString()
                                    iconsToKeep.add(fileName)
                                }
                            }
                        }
                    }
                } catch (t: Throwable) {
                    // An error for one shortcut is logged and leaves its slot null without
                    // stopping the others.
                    logStackTrace(t)
                }
            }
            deleteCachedIcons(context, iconsToKeep, "shortcut_info-" + (if (TextUtils.isEmpty(clearPkg)) "" else clearPkg))
            responseUris
        } catch (t: Throwable) {
            logStackTrace(t)
            null
        }
    }

    /**
     * Renders the view at its current width and height, so it must already be laid out with a
     * non-zero size, since createBitmap rejects zero dimensions.
     */
    @JvmStatic
    fun viewToBitmap(view: View): Bitmap {
        val b = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        view.draw(c)
        // Detaches the bitmap from the canvas before it is returned.
        c.setBitmap(null)
        return b
    }

    /**
     * Deletes regular, non-hidden files in the icon cache whose names aren't in iconsToKeep,
     * optionally only those accepted by PrefixFilenameFilter for onlyFilesWithName, and returns
     * how many deletions succeeded. If listing fails or anything throws, the error is logged and
     * the count so far is returned.
     */
    @JvmStatic
    fun deleteCachedIcons(context: Context, iconsToKeep: List<String>, onlyFilesWithName: String?): Int {
        var count = 0
        try {
            val cacheDir = getIconCacheDir(context)
            val files: Array<File>? = if (TextUtils.isEmpty(onlyFilesWithName)) {
                cacheDir.listFiles()
            } else {
                cacheDir.listFiles(PrefixFilenameFilter(onlyFilesWithName!!))
            }
            val cacheFiles: MutableList<File> = LinkedList<File>(Arrays.asList(*files!!))
            val iterator = cacheFiles.iterator()
            while (iterator.hasNext()) {
                val f = iterator.next()
                // iconsToKeep matches bare file names, not paths.
                if (f.isDirectory || f.isHidden || iconsToKeep.contains(f.name)) {
                    iterator.remove()
                }
            }
            for (f in cacheFiles) {
                if (f.delete()) {
                    ++count
                }
            }
        } catch (t: Throwable) {
            logStackTrace(t)
        }
        return count
    }

    /**
     * Normalizes the icon pack entry: "system" and empty values are both stored as null, and other
     * values are left as is.
     */
    @JvmStatic
    fun clearSystemIconPack(dest: Bundle) {
        val pack = dest.getString("iconPackPkg", null)
        if (TextUtils.equals(pack, "system") || TextUtils.isEmpty(pack)) {
            dest.putString("iconPackPkg", null)
        }
    }

    /**
     * Returns the input bitmap itself for values below 1, otherwise a blurred bitmap. Strength
     * maps to the sample factor: 50 gives round(0.5 × 25) = 13, since 12.5 rounds up; 100 gives
     * 25, and anything rounding to 0 is raised to 1. The radius stays 2.
     */
    @JvmStatic
    fun blurBitmap(context: Context, bitmap: Bitmap, value0to100: Float): Bitmap {
        if (value0to100 < 1)
            return bitmap
        val BLUR_SCALE = 25f
        val BLUR_RADIUS = 2f
        val sampleFactor = Math.round((value0to100 / 100f) * BLUR_SCALE).toFloat()
        Intrinsics.checkNotNull(bitmap, "bitmap == null")
        // A recycled bitmap throws IllegalArgumentException before any blurring.
        require(!bitmap.isRecycled) { "You must input an unrecycled bitmap !" }
        // The blur works on a scaled-down copy, so the caller's bitmap is left untouched; the
        // result is scaled back up to the input's size.
        return HokoBlur.with(context.applicationContext).scheme(HokoBlur.SCHEME_OPENGL).mode(HokoBlur.MODE_STACK)
                .radius(BLUR_RADIUS.toInt()).sampleFactor(Math.max(1f, sampleFactor)).blur(bitmap)
    }

    /**
     * Wraps the socket's output with Okio; throws IOException when it can't be obtained.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun socketSink(socket: Socket): Sink {
        return Okio.sink(socket)
    }

    /**
     * Same as fileSink but appends to existing content.
     */
    @JvmStatic
    fun appendingFileSink(file: File): Sink {
        return Okio.sink(FileOutputStream(file, true))
    }

    /**
     * Encodes each shortcut as an intent: URI that targets RelayActivity and carries package,
     * shortcut id and user serial, the three extras startRelayShortcut reads back. Results keep
     * input order; below API 25 or on any failure the whole result is null.
     */
    @JvmStatic
    fun buildRelayUris(context: Context, inputs: Array<android.content.pm.ShortcutInfo>): Array<String?>? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return null
        }
        return try {
            val um = context.getSystemService(Context.USER_SERVICE) as UserManager
            val responseUris = arrayOfNulls<String?>(inputs.size)
            for (s in inputs.indices) {
                val shortcutInfo = inputs[s]
                val pkg: String = shortcutInfo.getPackage()
                val id: String = shortcutInfo.id
                // A serial number, not the UserHandle itself, goes into the URI so it survives
                // being turned into a string.
                val userSerial = um.getSerialNumberForUser(shortcutInfo.userHandle)
                val i = Intent("ninja.sesame.lib.bridge.v1.action.RELAY")
                i.setClass(context, RelayActivity::class.java)
                i.putExtra("relay_type", "shortcutInfo")
                i.putExtra("package", pkg)
                i.putExtra("shortcut_id", id)
                i.putExtra("user_serial", userSerial)
                responseUris[s] = i.toUri(Intent.URI_INTENT_SCHEME)
            }
            responseUris
        } catch (t: Throwable) {
            logStackTrace(t)
            null
        }
    }

    /**
     * Returns the _data column of the first matching row, or null when there is no cursor or no
     * rows. Any exception shows a long toast with R.string.ft and returns null.
     */
    @JvmStatic
    fun queryDataPath(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        val projection = arrayOf("_data")
        try {
            val cursor: Cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
                    ?: return null
            // use closes the cursor on every path, including the early return.
            cursor.use {
                if (it.moveToFirst()) {
                    val columnIndex = it.getColumnIndexOrThrow("_data")
                    return it.getString(columnIndex)
                }
            }
        } catch (e: Exception) {
            Toast.makeText(context, R.string.ft, Toast.LENGTH_LONG).show()
        }
        return null
    }

    @JvmStatic
    @Throws(IOException::class)
    fun socketSource(socket: Socket): Source {
        return Okio.source(socket)
    }

    /**
     * Converts a [Drawable] to a [Bitmap].
     *
     * @param drawable The [Drawable] to convert to a [Bitmap].
     * @return The converted [Bitmap], or null if [drawable] is null or the conversion fails.
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable?, maxSizeDp: Float): Bitmap? {
        if (drawable == null) {
            return null
        }
        try {
            if (drawable is BitmapDrawable) {
                // A BitmapDrawable's own bitmap is returned without drawing, at its own size, so
                // maxSizeDp doesn't apply.
                return drawable.bitmap
            }
            // Fallback edge in pixels: 48 dp at density 2.625 gives 126 px. Only zero is replaced;
            // a negative intrinsic size reaches createBitmap, which throws, and the catch returns
            // null.
            val maxSize = (Resources.getSystem().displayMetrics.density * maxSizeDp).toInt()
            var width = drawable.intrinsicWidth
            var height = drawable.intrinsicHeight
            if (width == 0) width = maxSize
            if (height == 0) height = maxSize
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        } catch (t: Throwable) {
            logStackTrace(t)
            return null
        }
    }

    /**
     * Throws when offset or byteCount is negative, offset lies past size, or fewer than byteCount
     * bytes remain after offset.
     */
    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // ORing the two values is negative exactly when either sign bit is set, and size - offset
        // avoids the overflow offset + byteCount could hit; e.g. size 10, offset 4, byteCount 7
        // leaves 6 < 7 and throws.
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }

    /**
     * Ascending by population; equal populations compare as 0.
     */
    @JvmStatic
    fun compareByRank(a: Palette.Swatch, b: Palette.Swatch): Int {
        return Integer.compare(a.population, b.population)
    }

    /**
     * Joins the encoded path and query: "/a/b" with "x=1" gives "/a/b?x=1"; a null query returns
     * the path alone, while an empty one still adds '?'.
     */
    @JvmStatic
    fun fullPath(url: HttpUrl): String {
        val path: String = url.encodedPath()
        val query: String? = url.encodedQuery()
        return if (query != null) "$path?$query" else path
    }

    /**
     * Suspends and rethrows the exception in the caller only after a hop through
     * Dispatchers.Default, so it never surfaces synchronously. It returns Nothing, so code after a
     * call to it never runs.
     */
    @JvmStatic
    suspend fun resumeWithException(exception: Exception): Nothing {
        suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
            Dispatchers.Default.dispatch(continuation.context, Runnable {
                // intercepted() resumes on the continuation's own dispatcher, not on the Default
                // thread that runs this block.
                continuation.intercepted().resumeWithException(exception)
            })
            // Returning COROUTINE_SUSPENDED tells the caller to wait for the resume scheduled
            // above.
            COROUTINE_SUSPENDED
        }
    }

    /**
     * Compares bytesLimit bytes, a count rather than an end index, from segment at pos with bytes
     * at bytesOffset; a limit of 0 returns true. Both ranges must be in bounds or an
     * ArrayIndexOutOfBoundsException escapes.
     */
    @JvmStatic
    fun rangeEquals(segment: ByteArray, pos: Int, bytes: ByteArray, bytesOffset: Int, bytesLimit: Int): Boolean {
        for (i in 0..bytesLimit - 1) {
            if (segment[pos + i] != bytes[bytesOffset + i]) {
                return false
            }
        }
        return true
    }

    /**
     * Reads the file from its start; FileInputStream throws if it can't be opened.
     */
    @JvmStatic
    fun fileSource(file: File): Source {
        return Okio.source(FileInputStream(file))
    }

    /**
     * Logs a throwable's full stack trace through logError, one log call per line.
     */
    @JvmStatic
    fun logStackTrace(throwable: Throwable) {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        throwable.printStackTrace(pw)
        var stackTrace = sw.toString()
        pw.close()
        // replace all tabs with spaces
        stackTrace = stackTrace.replace("\t", "    ")
        // Trailing empty entries, such as the one after the final newline, are dropped.
        val lines = stackTrace.split("\n").dropLastWhile { it.isEmpty() }
        for (line in lines) {
            // No args are passed, so '%' in a trace line is never treated as a format specifier.
            logError(null, line)
        }
    }

    /**
     * Weighted mean brightness: row 0 holds per-pixel weights and rows 1 to 3 the channel values,
     * and only the first pixels entries are read. Example: weights 1 and 3 with channel means 0.2
     * and 0.6 give (0.2 + 1.8) / 4 = 0.5. A total weight of 0 yields NaN.
     */
    @JvmStatic
    fun averageLuminance(arrayDepthSf: Array<FloatArray>, pixels: Int): Float {
        var brightness = 0.0
        var brightnessTotal = 0.0
        for (i in 0..pixels - 1) {
            val weight = arrayDepthSf[0][i]
            brightness += ((arrayDepthSf[1][i] + arrayDepthSf[2][i] + arrayDepthSf[3][i]) * weight / 3f).toDouble()
            brightnessTotal += arrayDepthSf[0][i].toDouble()
        }
        return (brightness / brightnessTotal).toFloat()
    }

    /**
     * Writes each pixel's unweighted mean of rows 1 to 3 into averageLuminance, which must hold at
     * least pixels entries.
     */
    @JvmStatic
    fun averageChannels(averageLuminance: FloatArray, arrayDepthSf: Array<FloatArray>, pixels: Int) {
        for (i in 0..pixels - 1) {
            averageLuminance[i] = (arrayDepthSf[1][i] + arrayDepthSf[2][i] + arrayDepthSf[3][i]) / 3f
        }
    }

    /**
     * mkdirs runs on every call, so the folder is recreated if it was removed; its result isn't
     * checked.
     */
    @JvmStatic
    fun getIconCacheDir(context: Context): File {
        val iconCacheDir = File(context.getFilesDir(), "sesame_lib/icon_cache")
        iconCacheDir.mkdirs()
        return iconCacheDir
    }

    /**
     * Starts the shortcut described by an intent built by buildRelayUris, using its package,
     * shortcut_id and user_serial extras. Returns false below API 25, when any extra is missing or
     * empty, or when the launch throws; true means startShortcut returned without throwing.
     */
    @JvmStatic
    fun startRelayShortcut(context: Context, intent: Intent): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return false
        }
        try {
            val packageName: String? = intent.getStringExtra("package")
            val id: String? = intent.getStringExtra("shortcut_id")
            // -1 is the missing marker, checked below.
            val userSerial = intent.getLongExtra("user_serial", -1L)
            if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(id) || userSerial == -1L) {
                return false
            }
            val um = context.getSystemService(Context.USER_SERVICE) as UserManager
            val userHandle = um.getUserForSerialNumber(userSerial)
            val sourceBounds = intent.sourceBounds
            val la = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
            la.startShortcut(packageName!!, id!!, sourceBounds, null, userHandle)
            return true
        } catch (t: Throwable) {
            logStackTrace(t)
            return false
        }
    }

    /**
     * Returns the pixel size an icon view is shown at and, before returning, re-runs
     * applyIconLayout on the view with text styling. Views that are neither BubbleTextView nor
     * FolderIcon, and icon views without a tag, get the base size with no layout pass.
     */
    @JvmStatic
    fun getIconSize(view: View): Int {
        val deviceProfile: DeviceProfile = LauncherAppState.getInstanceNoCreate().launcher.deviceProfile
        var result = deviceProfile.baseIconSizePx
        val textView: BubbleTextView?
        val folderIcon: FolderIcon?
        if (view is BubbleTextView) {
            textView = view
            folderIcon = null
        } else if (view is FolderIcon) {
            textView = null
            folderIcon = view
        } else {
            return result
        }
        if (textView != null && textView.tag == null) {
            return result
        }
        val info: ItemInfo = if (textView != null) {
            // The tag must be a ShortcutInfo, or the cast throws.
            textView.tag as ShortcutInfo
        } else {
            folderIcon!!.folderInfo
        }
        val isDrawerFolder = info is DrawerFolderInfo
        // -101 is the hotseat container, -100 the desktop
        if (isDrawerFolder) {
            result = deviceProfile.baseIconSizePx
        } else if (info.container == -101L) {
            result = deviceProfile.hotseatIconSizePx
        }
        val g = App.getContextHelper()
        // Hotseat uses the hotseat size times dockIconSize, e.g. 120 × 0.9 = 108; the desktop
        // scales the base size by workspaceIconSize; a drawer folder elsewhere scales it by
        // iconSize; any other container keeps the base size unscaled.
        val isHotseat = (info.container == -101L)
        val isDesktop = (info.container == -100L)
        if (isHotseat) {
            result = (g.dockIconSize * result).toInt()
        } else if (isDesktop) {
            result = (g.workspaceIconSize * result).toInt()
        } else if (isDrawerFolder) {
            result = (g.iconSize * result).toInt()
        }

        // Exactly one of the two is set here, so the folderIcon!! fallback only runs for folders.
        applyIconLayout(textView ?: folderIcon!!, true)
        return result
    }

    /**
     * commit writes synchronously, and the same editor is reused across calls.
     */
    @JvmStatic
    fun setBooleanPref(context: Context, key: String, value: Boolean) {
        if (prefsEditor == null) {
            prefsEditor = getPrefs(context).edit()
        }
        prefsEditor?.putBoolean(key, value)?.commit()
    }

    /**
     * Every method except GET and HEAD counts as needing a body, a broader rule than
     * methodHasBody2's five names.
     */
    @JvmStatic
    fun requiresBody(method: String): Boolean {
        return method != "GET" && method != "HEAD"
    }

    /**
     * Opens the private preferences file once per process and returns that same instance
     * afterwards.
     */
    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences {
        if (prefs == null) {
            prefs = context.getSharedPreferences("sesame_lib_prefs", Context.MODE_PRIVATE)
        }
        return prefs!!
    }
}
