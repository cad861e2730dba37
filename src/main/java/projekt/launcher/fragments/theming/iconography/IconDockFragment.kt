package projekt.launcher.fragments.theming.iconography

import android.content.Context
import android.os.Bundle
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import com.android.launcher3.ActionBarHelper
import com.android.launcher3.BaseIconFragment
import com.android.launcher3.ResultCodes
import projekt.launcher.App
import java.util.Locale
import projekt.launcher.R
import projekt.launcher.views.ColorPickerPreference
import projekt.launcher.views.SeekbarPreference

class IconDockFragment : BaseIconFragment() {

    private lateinit var mDockIconTextColor: ColorPickerPreference

    companion object {
        private val dockIconTextPrefKeys = arrayOf(
            "pref_enable_dock_icon_text",
            "pref_custom_dock_icon_text_scale",
            "pref_custom_dock_icon_text_color",
            "pref_custom_dock_icon_text_color_toggle",
            "pref_enable_icon_text_shadow_dock"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A fresh start has no saved state, so the base fragment is passed a bundle naming this
        // class. A restored state is passed through unchanged.
        super.onCreate(
            savedInstanceState
                ?: bundleOf("bundle_extending_class" to IconDockFragment::class.java.simpleName)
        )
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.icon_dock_preferences)

        mDockIconTextColor = findPreference<ColorPickerPreference>("pref_custom_dock_icon_text_color")!!
        mDockIconTextColor.setOnPreferenceClickListener {
            MaterialDialog(requireContext()).show {
                title(R.string.dock_icon_text_color_title)

                val array = requireContext().resources.getIntArray(R.array.launcher_accent_colors)
                colorChooser(
                    array,
                    initialSelection = launcherPrefs.getDockIconTextColor(),
                    allowCustomArgb = true
                ) { _, color ->
                    setDockIconTextColor(color)
                }

                positiveButton(R.string.dialog_confirm)
                negativeButton(android.R.string.cancel)
            }

            // Returning false lets the dialog handle selection instead of the preference's default
            // click handling.
            return@setOnPreferenceClickListener false
        }

        // mDockIconTextColor must be assigned before this call, because setDockIconTextColor reads
        // and writes it. This also saves the stored colour back to preferences.
        setDockIconTextColor(launcherPrefs.getDockIconTextColor())

        val dockCategory = findPreference<PreferenceCategory>("dock_icon")!!
        val dockIconTextPrefEnableDockIconColor =
            findPreference<SwitchPreference>("pref_custom_dock_icon_text_color_toggle")!!
        dockIconTextPrefEnableDockIconColor.setOnPreferenceChangeListener { _, newValue ->
            if (newValue as Boolean) {
                // The picker is added back when the toggle is turned on. It is enabled here
                // because it may have been disabled while it was detached.
                dockCategory.addPreference(mDockIconTextColor)
                mDockIconTextColor.isEnabled = true
            } else {
                dockCategory.removePreference(mDockIconTextColor)
            }
            true
        }

        // Matches the colour picker's presence to the stored toggle, because the toggle's listener
        // only handles later changes.
        if (launcherPrefs.isCustomDockIconTextColorEnabled()) {
            dockCategory.addPreference(mDockIconTextColor)
        } else {
            dockCategory.removePreference(mDockIconTextColor)
        }

        val dockIconSizePref = findPreference<SeekbarPreference>("pref_custom_dock_icon_size")!!
        // Stored sizes and scales are fractions, and the seekbars use whole percent. For example,
        // 0.85 is shown as 85.
        dockIconSizePref.value = (launcherPrefs.getDockIconSize() * 100).toInt()

        val dockIconTextPrefScale =
            findPreference<SeekbarPreference>("pref_custom_dock_icon_text_scale")!!
        val scale = (launcherPrefs.getDockIconTextScale() * 100).toInt()
        dockIconTextPrefScale.value = scale

        val dockIconTextPrefShadow =
            findPreference<SwitchPreference>("pref_enable_icon_text_shadow_dock")!!
        val dockIconTextPrefEnable = findPreference<SwitchPreference>("pref_enable_dock_icon_text")!!
        dockIconTextPrefEnable.setOnPreferenceChangeListener { _, newValue ->
            mDockIconTextColor.isEnabled = newValue as Boolean
            dockIconTextPrefScale.isEnabled = newValue
            dockIconTextPrefShadow.isEnabled = newValue
            dockIconTextPrefEnableDockIconColor.isEnabled = newValue
            mDockIconTextColor.isEnabled = newValue
            true
        }

        val enableDockIconPrefs =
            findPreference<SwitchPreference>("pref_enable_custom_dock_icon_text_color")!!
        enableDockIconPrefs.setOnPreferenceChangeListener { _, newValue ->
            val isEnabled = newValue as Boolean
            // Text options stay usable only while dock customisation and dock icon text are both
            // on. Turning the master switch back on restores them only if the text switch is still
            // checked.
            val isChecked = isEnabled && dockIconTextPrefEnable.isChecked

            dockIconTextPrefEnable.isEnabled = newValue
            dockIconSizePref.isEnabled = newValue

            mDockIconTextColor.isEnabled = isChecked
            dockIconTextPrefScale.isEnabled = isChecked
            dockIconTextPrefShadow.isEnabled = isChecked
            dockIconTextPrefEnableDockIconColor.isEnabled = isChecked

            true
        }

        // Change listeners fire only when the user toggles a switch, so this block sets the same
        // enabled state once at load. It must follow the same rule as the listener above: text
        // options need both the master switch and the text switch on.
        val isEnabledPrefs = enableDockIconPrefs.isChecked
        val isDockIconTextEnabled = isEnabledPrefs && dockIconTextPrefEnable.isChecked

        dockIconTextPrefEnable.isEnabled = isEnabledPrefs
        dockIconSizePref.isEnabled = isEnabledPrefs

        mDockIconTextColor.isEnabled = isDockIconTextEnabled
        dockIconTextPrefScale.isEnabled = isDockIconTextEnabled
        dockIconTextPrefShadow.isEnabled = isDockIconTextEnabled
        dockIconTextPrefEnableDockIconColor.isEnabled = isDockIconTextEnabled

        // Registers this fragment for changes in the launcher's private preferences file.
        requireContext().getSharedPreferences(
            "projekt.launcher_preferences", Context.MODE_PRIVATE
        ).registerOnSharedPreferenceChangeListener(this)

        for (str in dockIconTextPrefKeys) {
            val key = findPreference<Preference>(str)
            if (key != null) {
                val host = requireActivity()
                val defaultId = App.getInstance().billingResponseCode
                // The value is parsed but its result is not used in the comparison
                ResultCodes.expectedCode.toInt()
                ActionBarHelper.stylePreference(host, key, defaultId == defaultId)
            }
        }
    }

    private fun setDockIconTextColor(selectedColor: Int) {
        // Turns the colour into hex and drops the first two characters, which hold the alpha. For
        // example, 0xFF112233 becomes "FF112233" and then "#112233".
        val hex: String = Integer.toHexString(selectedColor).uppercase(Locale.ROOT).substring(2)
        mDockIconTextColor.summary = "#$hex"
        // Only writes the colour back when it differs, so the load-time call does not reset a
        // colour the preference already shows.
        if (selectedColor != mDockIconTextColor.color) {
            mDockIconTextColor.color = selectedColor
            mDockIconTextColor.notifyChanged()
        }
        launcherPrefs.prefs.edit {
            putInt("pref_custom_dock_icon_text_color", selectedColor)
        }
    }
}
