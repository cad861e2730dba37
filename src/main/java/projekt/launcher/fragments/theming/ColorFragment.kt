/*
 * Builds a settings screen for the launcher's color options and stores each chosen color in shared
 * preferences. onCreatePreferences inflates the preference XML and picks a palette: wallpaper
 * colors when available, otherwise a bundled color array. It then gives each color preference a
 * click listener that opens a color chooser, and seeds the preference from its stored value
 * through the matching set method. Each set method commits the color synchronously and refreshes
 * the preference's summary and swatch through updatePreview. The switch preferences add or remove
 * their dependent color and seekbar preferences from a category, both when the switch changes and
 * once for its current state.
 */
package projekt.launcher.fragments.theming

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.content.edit
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import com.android.launcher3.ActionBarHelper
import com.android.launcher3.BasePreferenceFragment
import com.android.launcher3.ColorChangeListener
import com.android.launcher3.LauncherUtils
import com.android.launcher3.ThemeHelper
import projekt.launcher.App
import projekt.launcher.R
import projekt.launcher.views.ColorPickerPreference
import projekt.launcher.views.SeekbarPreference
import java.util.Locale

/**
 * Every color lookup below is lazy and asserts non-null, so none of them may be read before
 * addPreferencesFromResource has run in onCreatePreferences.
 */
class ColorFragment : BasePreferenceFragment() {
    /**
     * Read once at construction. Its prefs property is the SharedPreferences that the set methods
     * write to, and its typed getters supply the current colors that onCreatePreferences uses to
     * seed each preference.
     */
    private val prefs = App.getContextHelper()

    /**
     * The first access looks up the key and caches the result. The !! throws if the inflated XML
     * has no preference with this key.
     */
    private val launcherAccentPref = lazy { findPreference<ColorPickerPreference>("pref_launcher_accent_color")!! }
    private val drawerQsbPref = lazy { findPreference<ColorPickerPreference>("pref_drawer_qsb_color")!! }
    private val workspaceQsbPref = lazy { findPreference<ColorPickerPreference>("pref_workspace_qsb_color")!! }
    private val giconQsbPref = lazy { findPreference<ColorPickerPreference>("pref_gicon_qsb_color")!! }
    private val giconQsbDrawerPref = lazy { findPreference<ColorPickerPreference>("pref_gicon_qsb_drawer_color")!! }
    private val customDrawerBackgroundPref = lazy { findPreference<ColorPickerPreference>("pref_custom_drawer_background_color")!! }
    private val gradientTopGlowPref = lazy { findPreference<ColorPickerPreference>("pref_enable_custom_gradient_top_glow_color")!! }
    private val gradientBottomGlowPref = lazy { findPreference<ColorPickerPreference>("pref_enable_custom_gradient_bottom_glow_color")!! }
    private val dockBackgroundPref = lazy { findPreference<ColorPickerPreference>("pref_dock_background_color")!! }
    private val dockIndicatorPref = lazy { findPreference<ColorPickerPreference>("pref_dock_indicator_color")!! }
    private val drawerScrollIndicatorPref = lazy { findPreference<ColorPickerPreference>("pref_drawer_scroll_indicator")!! }
    private val folderBackgroundPref = lazy { findPreference<ColorPickerPreference>("pref_folder_background_color")!! }
    private val smartspacePref = lazy { findPreference<ColorPickerPreference>("pref_smartspace_color")!! }

    /**
     * Stays empty until onCreatePreferences fills it, which happens before any click listener is
     * registered. showColorPicker offers these values as its swatches.
     */
    private var colorPalette = IntArray(0)

    // @formatter:off
    private val dockBackground get() = dockBackgroundPref.value
    /**
     * These getters only unwrap the lazy holders, so the first read of any of them performs the
     * lookup above.
     */
    private val folderBackground get() = folderBackgroundPref.value
    private val topGlow get() = gradientTopGlowPref.value
    private val giconQsb get() = giconQsbPref.value
    private val giconQsbDrawer get() = giconQsbDrawerPref.value
    private val bottomGlow get() = gradientBottomGlowPref.value
    private val dockIndicator get() = dockIndicatorPref.value
    private val drawerScrollIndicator get() = drawerScrollIndicatorPref.value
    private val customDrawerBackground get() = customDrawerBackgroundPref.value
    private val workspaceQsb get() = workspaceQsbPref.value
    private val smartspace get() = smartspacePref.value
    private val drawerQsb get() = drawerQsbPref.value
    // @formatter:on

    fun setGiconQsb(color: Int) {
        // commit = true writes synchronously and blocks until the value is stored. Only after that
        // is the preview updated, so the summary never shows a color that has not been saved.
        prefs.prefs.edit(commit = true) { putInt("pref_gicon_qsb_color", color) }
        updatePreview(color, giconQsb)
    }

    /**
     * Same pattern as setGiconQsb: the key written here is the one used in this preference's lazy
     * lookup.
     */
    fun setDrawerScrollIndicator(color: Int) {
        prefs.prefs.edit(commit = true) { putInt("pref_drawer_scroll_indicator", color) }
        updatePreview(color, drawerScrollIndicator)
    }

    fun setWorkspaceQsb(color: Int) {
        prefs.prefs.edit(commit = true) { putInt("pref_workspace_qsb_color", color) }
        updatePreview(color, workspaceQsb)
    }

    fun setSmartspace(color: Int) {
        prefs.prefs.edit(commit = true) { putInt("pref_smartspace_color", color) }
        updatePreview(color, smartspace)
    }

    fun setDockBackground(color: Int) {
        prefs.prefs.edit(commit = true) { putInt("pref_dock_background_color", color) }
        updatePreview(color, dockBackground)
    }

    fun setBottomGlow(color: Int) {
        // The key includes "enable", but it stores the bottom glow color itself, not a flag. It
        // matches the key used for gradientBottomGlowPref.
        prefs.prefs.edit(commit = true) { putInt("pref_enable_custom_gradient_bottom_glow_color", color) }
        updatePreview(color, bottomGlow)
    }

    fun setTopGlow(color: Int) {
        prefs.prefs.edit(commit = true) { putInt("pref_enable_custom_gradient_top_glow_color", color) }
        updatePreview(color, topGlow)
    }

    fun setDrawerQsb(color: Int) {
        prefs.prefs.edit(commit = true) { putInt("pref_drawer_qsb_color", color) }
        updatePreview(color, drawerQsb)
    }

    /**
     * Private, unlike the other set methods. It writes to a SharedPreferences file opened by name
     * in MODE_PRIVATE rather than to prefs.prefs.
     */
    private fun setLauncherAccent(color: Int) {
        val preferences = requireContext().getSharedPreferences("projekt.launcher_preferences", Context.MODE_PRIVATE)
        preferences.edit(commit = true) { putInt("pref_launcher_accent_color", color) }
        updatePreview(color, launcherAccentPref.value)
    }

    fun setDockIndicator(color: Int) {
        prefs.prefs.edit(commit = true) { putInt("pref_dock_indicator_color", color) }
        updatePreview(color, dockIndicator)
    }

    fun setFolderBackground(color: Int) {
        prefs.prefs.edit(commit = true) { putInt("pref_folder_background_color", color) }
        updatePreview(color, folderBackground)
    }

    fun setCustomDrawerBackground(color: Int) {
        prefs.prefs.edit(commit = true) { putInt("pref_custom_drawer_background_color", color) }
        updatePreview(color, customDrawerBackground)
    }

    fun setGiconQsbDrawer(color: Int) {
        prefs.prefs.edit(commit = true) { putInt("pref_gicon_qsb_drawer_color", color) }
        updatePreview(color, giconQsbDrawer)
    }

    /**
     * colorPref is the currently stored color and becomes the initial selection. allowCustomArgb
     * lets the user type any ARGB value, including ones outside colorPalette. The selection is
     * handed to a ColorChangeListener built from this fragment, the title, showTheme, the current
     * color and colorPrefKey.
     */
    private fun showColorPicker(colorPref: Int, colorPrefKey: String, @StringRes title: Int, showTheme: Boolean) {
        val dialog = MaterialDialog(requireContext())
        dialog.title(title)
        dialog.colorChooser(
            colors = colorPalette,
            initialSelection = colorPref,
            allowCustomArgb = true,
            selection = ColorChangeListener(this, title, showTheme, colorPref, colorPrefKey)
        )
        dialog.positiveButton(R.string.ek)
        dialog.negativeButton(android.R.string.cancel)
        dialog.show()
    }

    /**
     * Builds the summary text, then updates the swatch. -1 is the bit pattern 0xFFFFFFFF, which is
     * opaque white, so white shows the R.string.v1 text instead of a hex code.
     */
    private fun updatePreview(color: Int, preview: ColorPickerPreference) {
        val summary: String = if (color == -1) {
            getString(R.string.v1)
        } else {
            // Example: 0xFF3366CC becomes "ff3366cc", then "FF3366CC". Dropping the first two
            // characters removes the alpha byte, giving "#3366CC". The length guard prevents
            // substring from throwing on very short strings such as "0".
            var hex = Integer.toHexString(color).uppercase(Locale.ROOT)
            if (hex.length >= 2) {
                hex = hex.substring(2)
            }
            "#$hex"
        }
        preview.summary = summary
        // The summary is set on every call, but the swatch is reassigned and redrawn only when the
        // color differs from the one the preference already holds.
        if (color != preview.color) {
            preview.color = color
            preview.notifyChanged()
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must run first, because every findPreference call and lazy lookup below depends on the
        // inflated hierarchy.
        addPreferencesFromResource(R.xml.f)
        val context = requireContext()

        // Each category is a container that the switch handlers below add dependent preferences to
        // and remove them from.
        val drawerCategory = findPreference<PreferenceCategory>("drawer_settings_header_background_scrim_tweaks")!!
        val googleSearchCategory = findPreference<PreferenceCategory>("drawer_settings_header_google_search_widget_background")!!
        val dockCategory = findPreference<PreferenceCategory>("drawer_settings_dock_tweaks")!!
        val folderCategory = findPreference<PreferenceCategory>("drawer_settings_folder_tweaks")!!
        val smartspaceCategory = findPreference<PreferenceCategory>("drawer_settings_header_google_smartspace_widget_background")!!

        // Wallpaper colors are extracted only when ActionBarHelper.isAtLeastOMR1 is true.
        // Otherwise the empty array forces the fallback below.
        var wallpaperPalette = if (ActionBarHelper.isAtLeastOMR1) LauncherUtils.extractWallpaperColors(context) else IntArray(0)
        // Fall back to the bundled accent colors when no wallpaper palette is available
        if (wallpaperPalette.isEmpty()) {
            wallpaperPalette = requireContext().resources.getIntArray(R.array.a1)
        }
        // Assigned before any picker listener exists, so every dialog opened from this screen gets
        // the final palette.
        colorPalette = wallpaperPalette

        // The accent chooser always offers the bundled array, not the wallpaper palette. On
        // selection it saves the color and recreates the activity. The listener returns false, so
        // the click is not reported as consumed.
        launcherAccentPref.value.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val dialog = MaterialDialog(requireContext())
            dialog.title(R.string.md)
            dialog.colorChooser(
                colors = requireContext().resources.getIntArray(R.array.a1),
                initialSelection = ThemeHelper.getAccentColor(requireContext()),
                selection = { _, color ->
                    setLauncherAccent(color)
                    requireActivity().recreate()
                }
            )
            dialog.positiveButton(R.string.ek)
            dialog.negativeButton(android.R.string.cancel)
            dialog.show()
            false
        }
        // Seeds the summary with the current accent. Like every seeding set call below, it also
        // writes the value back to storage each time the screen is created.
        setLauncherAccent(ThemeHelper.getAccentColor(requireContext()))

        customDrawerBackground.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // The key string and the showTheme flag, false here, are passed through to
            // ColorChangeListener. The same pattern repeats for each color preference below, with
            // its own getter, key, title and flag.
            showColorPicker(prefs.drawerBackgroundColor, "scrim", R.string.dx, false)
            false
        }
        setCustomDrawerBackground(prefs.drawerBackgroundColor)

        topGlow.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            showColorPicker(prefs.gradientTopGlowColor, "top_glow", R.string.dv, false)
            false
        }
        setTopGlow(prefs.gradientTopGlowColor)

        bottomGlow.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            showColorPicker(prefs.gradientBottomGlowColor, "bottom_glow", R.string.du, false)
            false
        }
        setBottomGlow(prefs.gradientBottomGlowColor)

        drawerQsb.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // This picker starts from drawerQsbColorOrTheme, while setDrawerQsb stores the color
            // under pref_drawer_qsb_color.
            showColorPicker(prefs.drawerQsbColorOrTheme, "allapps_qsb", R.string.d3, true)
            false
        }
        setDrawerQsb(prefs.drawerQsbColorOrTheme)

        workspaceQsb.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            showColorPicker(prefs.workspaceQsbColorOrTheme, "workspace_qsb", R.string.d3, true)
            false
        }
        setWorkspaceQsb(prefs.workspaceQsbColorOrTheme)

        giconQsb.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            showColorPicker(prefs.giconQsbColor, "gicon_qsb", R.string.rw, true)
            false
        }
        setGiconQsb(prefs.giconQsbColor)

        giconQsbDrawer.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Seeded from prefs.drawerQsbColor, not a gicon-specific getter. The result is stored
            // under pref_gicon_qsb_drawer_color.
            showColorPicker(prefs.drawerQsbColor, "gicon_qsb_drawer", R.string.rw, true)
            false
        }
        setGiconQsbDrawer(prefs.drawerQsbColor)

        dockBackground.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            showColorPicker(prefs.dockBackgroundColor, "dock_background", R.string.d3, true)
            false
        }
        setDockBackground(prefs.dockBackgroundColor)

        dockIndicator.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            showColorPicker(prefs.dockIndicatorColor, "dock_indicator", R.string.d3, false)
            false
        }
        setDockIndicator(prefs.dockIndicatorColor)

        folderBackground.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            showColorPicker(prefs.folderBackgroundColor, "folder_background", R.string.d3, true)
            false
        }
        setFolderBackground(prefs.folderBackgroundColor)

        drawerScrollIndicator.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            showColorPicker(prefs.drawerScrollIndicatorColor, "drawer_scroll_indicator", R.string.d3, true)
            false
        }
        setDrawerScrollIndicator(prefs.drawerScrollIndicatorColor)

        smartspace.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            showColorPicker(prefs.smartspaceColor, "smartspace_color", R.string.rw, true)
            false
        }
        setSmartspace(prefs.smartspaceColor)

        // The drawer opacity seekbar is the only seekbar here given its value explicitly. The glow
        // seekbars below are looked up only so they can be shown or hidden.
        val drawerOpacityPref = findPreference<SeekbarPreference>("pref_drawer_opacity_level")!!
        drawerOpacityPref.value = prefs.drawerOpacityLevel

        val glowOpacityPref = findPreference<SeekbarPreference>("pref_glow_opacity")!!
        val glowOverflowPref = findPreference<SeekbarPreference>("pref_glow_overflow")!!

        val customDrawerBackgroundToggle = findPreference<SwitchPreference>("pref_enable_custom_drawer_background")!!
        // The switch is seeded from prefs.isCustomDrawerBackgroundEnabled. The other switches keep
        // whatever checked state the preference framework gave them.
        customDrawerBackgroundToggle.isChecked = prefs.isCustomDrawerBackgroundEnabled
        // Returning true accepts the new value so the switch keeps it. The opacity seekbar and the
        // background color preference appear and disappear together.
        customDrawerBackgroundToggle.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            if (newValue as Boolean) {
                drawerCategory.addPreference(drawerOpacityPref)
                drawerCategory.addPreference(customDrawerBackground)
            } else {
                drawerCategory.removePreference(drawerOpacityPref)
                drawerCategory.removePreference(customDrawerBackground)
            }
            true
        }
        // The change listener fires only on user changes, not on the state the switch starts with.
        // This block applies the current state once so the category matches the switch when the
        // screen opens.
        if (customDrawerBackgroundToggle.isChecked) {
            drawerCategory.addPreference(drawerOpacityPref)
            drawerCategory.addPreference(customDrawerBackground)
        } else {
            drawerCategory.removePreference(drawerOpacityPref)
            drawerCategory.removePreference(customDrawerBackground)
        }

        val customGlowToggle = findPreference<SwitchPreference>("pref_enable_custom_gradient_glow")!!
        // All four glow preferences, the opacity, both colors and the overflow, are shown or
        // hidden as a group.
        customGlowToggle.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            if (newValue as Boolean) {
                drawerCategory.addPreference(glowOpacityPref)
                drawerCategory.addPreference(topGlow)
                drawerCategory.addPreference(bottomGlow)
                drawerCategory.addPreference(glowOverflowPref)
            } else {
                drawerCategory.removePreference(glowOpacityPref)
                drawerCategory.removePreference(topGlow)
                drawerCategory.removePreference(bottomGlow)
                drawerCategory.removePreference(glowOverflowPref)
            }
            true
        }
        if (customGlowToggle.isChecked) {
            drawerCategory.addPreference(glowOpacityPref)
            drawerCategory.addPreference(topGlow)
            drawerCategory.addPreference(bottomGlow)
            drawerCategory.addPreference(glowOverflowPref)
        } else {
            drawerCategory.removePreference(glowOpacityPref)
            drawerCategory.removePreference(topGlow)
            drawerCategory.removePreference(bottomGlow)
            drawerCategory.removePreference(glowOverflowPref)
        }

        val launcherTheme = findPreference<ListPreference>("pref_launcher_theme")!!
        // Any theme choice recreates the activity so the new theme takes effect. Returning true
        // lets the list preference keep the selection.
        launcherTheme.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, _ ->
            requireActivity().recreate()
            true
        }

        val workspaceQsbToggle = findPreference<SwitchPreference>("pref_workspace_qsb_color_toggle")!!
        // The workspace search bar color and the gicon color are shown or hidden together in the
        // Google search category.
        workspaceQsbToggle.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            if (newValue as Boolean) {
                googleSearchCategory.addPreference(workspaceQsb)
                googleSearchCategory.addPreference(giconQsb)
            } else {
                googleSearchCategory.removePreference(workspaceQsb)
                googleSearchCategory.removePreference(giconQsb)
            }
            true
        }
        if (workspaceQsbToggle.isChecked) {
            googleSearchCategory.addPreference(workspaceQsb)
            googleSearchCategory.addPreference(giconQsb)
        } else {
            googleSearchCategory.removePreference(workspaceQsb)
            googleSearchCategory.removePreference(giconQsb)
        }

        val drawerQsbToggle = findPreference<SwitchPreference>("pref_drawer_qsb_color_toggle")!!
        // Controls the drawer search bar color and the drawer gicon color, in the same category as
        // the workspace pair above.
        drawerQsbToggle.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            if (newValue as Boolean) {
                googleSearchCategory.addPreference(drawerQsb)
                googleSearchCategory.addPreference(giconQsbDrawer)
            } else {
                googleSearchCategory.removePreference(drawerQsb)
                googleSearchCategory.removePreference(giconQsbDrawer)

            }
            true
        }
        if (drawerQsbToggle.isChecked) {
            googleSearchCategory.addPreference(drawerQsb)
            googleSearchCategory.addPreference(giconQsbDrawer)
        } else {
            googleSearchCategory.removePreference(drawerQsb)
            googleSearchCategory.removePreference(giconQsbDrawer)
        }

        val dockBackgroundToggle = findPreference<SwitchPreference>("pref_dock_background_color_toggle")!!
        // Only the dock background color depends on this switch. The dock indicator has its own
        // switch below.
        dockBackgroundToggle.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            if (newValue as Boolean) {
                dockCategory.addPreference(dockBackground)
            } else {
                dockCategory.removePreference(dockBackground)
            }
            true
        }
        if (dockBackgroundToggle.isChecked) {
            dockCategory.addPreference(dockBackground)
        } else {
            dockCategory.removePreference(dockBackground)
        }

        val dockIndicatorToggle = findPreference<SwitchPreference>("pref_dock_indicator_color_toggle")!!
        dockIndicatorToggle.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            if (newValue as Boolean) {
                dockCategory.addPreference(dockIndicator)
            } else {
                dockCategory.removePreference(dockIndicator)
            }
            true
        }
        // This repeats the dock background check above with the same result, so the dock category
        // ends in the same state either way.
        if (dockBackgroundToggle.isChecked) {
            dockCategory.addPreference(dockBackground)
        } else {
            dockCategory.removePreference(dockBackground)
        }
        // Initial visibility of the dock indicator color, following its own switch.
        if (dockIndicatorToggle.isChecked) {
            dockCategory.addPreference(dockIndicator)
        } else {
            dockCategory.removePreference(dockIndicator)
        }

        val folderBackgroundToggle = findPreference<SwitchPreference>("pref_folder_background_color_toggle")!!
        // Folder background color is the only preference in the folder category controlled here.
        folderBackgroundToggle.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            if (newValue as Boolean) {
                folderCategory.addPreference(folderBackground)
            } else {
                folderCategory.removePreference(folderBackground)
            }
            true
        }
        if (folderBackgroundToggle.isChecked) {
            folderCategory.addPreference(folderBackground)
        } else {
            folderCategory.removePreference(folderBackground)
        }

        val drawerScrollToggle = findPreference<SwitchPreference>("pref_drawer_scroll_indicator_toggle")!!
        // The scroll indicator color is added to the drawer category, next to the drawer
        // background and glow preferences controlled above.
        drawerScrollToggle.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            if (newValue as Boolean) {
                drawerCategory.addPreference(drawerScrollIndicator)
            } else {
                drawerCategory.removePreference(drawerScrollIndicator)
            }
            true
        }
        if (drawerScrollToggle.isChecked) {
            drawerCategory.addPreference(drawerScrollIndicator)
        } else {
            drawerCategory.removePreference(drawerScrollIndicator)
        }

        val smartspaceToggle = findPreference<SwitchPreference>("pref_smartspace_color_toggle")!!
        // Last toggle: the smartspace color preference is shown or hidden in the smartspace
        // category, and the state it starts with is applied immediately after.
        smartspaceToggle.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            if (newValue as Boolean) {
                smartspaceCategory.addPreference(smartspace)
            } else {
                smartspaceCategory.removePreference(smartspace)
            }
            true
        }
        if (smartspaceToggle.isChecked) {
            smartspaceCategory.addPreference(smartspace)
        } else {
            smartspaceCategory.removePreference(smartspace)
        }
    }
}
