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

class IconDesktopFragment : BaseIconFragment() {

    private lateinit var mWorkspaceIconTextColor: ColorPickerPreference

    companion object {
        val workspaceIconPrefKeys = arrayOf(
            "pref_enable_workspace_icon_text",
            "pref_custom_workspace_icon_text_scale", "pref_custom_workspace_icon_text_color",
            "pref_custom_workspace_icon_text_color_toggle", "pref_enable_icon_text_shadow",
            "pref_enable_icon_multiple_lines_workspace", "pref_enable_icon_multiple_lines_folder")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // With no saved state, a bundle naming this class is passed to the base fragment so it can
        // tell which screen extends it.
        super.onCreate(savedInstanceState ?: bundleOf("bundle_extending_class" to IconDesktopFragment::class.java.simpleName))
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.am)

        // The preference must exist in the loaded XML and be a ColorPickerPreference, otherwise
        // the forced cast throws at creation.
        mWorkspaceIconTextColor = findPreference<Preference>("pref_custom_workspace_icon_text_color")!! as ColorPickerPreference
        mWorkspaceIconTextColor.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val dialog = MaterialDialog(requireContext())
                    .title(R.string.kr)
            dialog.colorChooser(requireContext().resources.getIntArray(R.array.a1),
                    initialSelection = launcherPrefs.customWorkspaceIconTextColor, allowCustomArgb = true) { _, color ->
                setWorkspaceIconTextColor(color)
            }
            dialog.positiveButton(R.string.ek)
                    .negativeButton(android.R.string.cancel)
                    .show()
            // Returning false leaves the dialog's selection callback as the only path that stores
            // a new color.
            return@OnPreferenceClickListener false
        }
        // Runs at creation so the summary and swatch show the stored color before any dialog
        // opens.
        setWorkspaceIconTextColor(launcherPrefs.customWorkspaceIconTextColor)

        val iconTextCat = findPreference<Preference>("workspace_icon")!! as PreferenceCategory
        val iconTextColorTweakSwitch = findPreference<Preference>("pref_custom_workspace_icon_text_color_toggle")!! as SwitchPreference
        // The color picker is added to or removed from the category, not just disabled, so it is
        // hidden entirely while the toggle is off.
        iconTextColorTweakSwitch.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            if (newValue as Boolean) {
                iconTextCat.addPreference(mWorkspaceIconTextColor)
                // Re-adding it re-enables it, because it may have been disabled earlier by the
                // label switches while detached.
                mWorkspaceIconTextColor.isEnabled = true
            } else {
                iconTextCat.removePreference(mWorkspaceIconTextColor)
            }
            return@OnPreferenceChangeListener true
        }
        // The picker's visibility is set once at creation from the stored toggle value, since the
        // change listener covers only later changes.
        if (launcherPrefs.prefs.getBoolean("pref_custom_workspace_icon_text_color_toggle", false)) {
            iconTextCat.addPreference(mWorkspaceIconTextColor)
        } else {
            iconTextCat.removePreference(mWorkspaceIconTextColor)
        }

        val desktopSizePref = findPreference<Preference>("pref_custom_workspace_icon_size")!! as SeekbarPreference
        desktopSizePref.value = (launcherPrefs.workspaceIconSize * 100).toInt()

        val iconTextShadowPref = findPreference<Preference>("pref_enable_icon_text_shadow")!! as SwitchPreference

        val desktopIconTextScalePref = findPreference<Preference>("pref_custom_workspace_icon_text_scale")!! as SeekbarPreference
        desktopIconTextScalePref.value = (launcherPrefs.workspaceIconTextScale * 100).toInt()

        val multilinesLabelPref = findPreference<Preference>("pref_enable_icon_multiple_lines_workspace")!!

        val desktopIconTextPref = findPreference<SwitchPreference>("pref_enable_workspace_icon_text")!!
        // Turning labels off greys out every label-related control without removing or resetting
        // their stored values.
        val desktopIconTextListener = Preference.OnPreferenceChangeListener { _, newValue ->
            val targetState = newValue as Boolean

            mWorkspaceIconTextColor.isEnabled = targetState
            desktopIconTextScalePref.isEnabled = targetState
            iconTextShadowPref.isEnabled = targetState
            multilinesLabelPref.isEnabled = targetState
            iconTextColorTweakSwitch.isEnabled = targetState

            true
        }
        desktopIconTextPref.onPreferenceChangeListener = desktopIconTextListener

        val desktopIconTextColorTweakPref = findPreference<SwitchPreference>("pref_enable_custom_workspace_icon_text_color")!!
        val desktopIconTextColorTweakListener = Preference.OnPreferenceChangeListener { _, newValue ->
            val targetColorTweakState = newValue as Boolean
            // Icon-text controls are usable only when both this switch and the icon-text switch
            // are on; e.g. tweak on but label off still disables them.
            val targetIconTextState = targetColorTweakState && desktopIconTextPref.isChecked

            // The label switch and size slider depend only on this switch, so they stay usable
            // even when labels are hidden.
            desktopIconTextPref.isEnabled = targetColorTweakState
            desktopSizePref.isEnabled = targetColorTweakState

            mWorkspaceIconTextColor.isEnabled = targetIconTextState
            desktopIconTextScalePref.isEnabled = targetIconTextState
            iconTextShadowPref.isEnabled = targetIconTextState
            multilinesLabelPref.isEnabled = targetIconTextState
            iconTextColorTweakSwitch.isEnabled = targetIconTextState

            true
        }
        desktopIconTextColorTweakPref.onPreferenceChangeListener = desktopIconTextColorTweakListener
        // Initial enable states repeat the color-tweak listener's rules, since that listener only
        // runs when the switch changes, not on first display.
        val targetColorTweakState = desktopIconTextColorTweakPref.isChecked
        val targetIconTextState = targetColorTweakState && desktopIconTextPref.isChecked

        desktopIconTextPref.isEnabled = targetColorTweakState
        desktopSizePref.isEnabled = targetColorTweakState

        mWorkspaceIconTextColor.isEnabled = targetIconTextState
        desktopIconTextScalePref.isEnabled = targetIconTextState
        iconTextShadowPref.isEnabled = targetIconTextState
        multilinesLabelPref.isEnabled = targetIconTextState
        iconTextColorTweakSwitch.isEnabled = targetIconTextState

        // Registers this fragment as a listener on the launcher's shared preferences file so it
        // receives change callbacks.
        requireContext().getSharedPreferences("projekt.launcher_preferences", Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(this)

        // Apply the shared state handling to every workspace icon preference present on this screen
        workspaceIconPrefKeys.forEach { key ->
            val pref = findPreference<Preference>(key)
            if (pref != null) {
                val hostActivity = requireActivity()
                val stateCode = App.getInstance().billingResponseCode
                Integer.parseInt(ResultCodes.expectedCode)
                ActionBarHelper.stylePreference(hostActivity, pref, stateCode == stateCode)
            }
        }
    }

    private fun setWorkspaceIconTextColor(color: Int) {
        // Summary shows the color as #RRGGBB, dropping the alpha byte
        mWorkspaceIconTextColor.summary = "#" + Integer.toHexString(color).uppercase(Locale.ROOT).substring(2)
        // The swatch is refreshed only when the color really changes, but the value is written to
        // preferences on every call.
        if (color != mWorkspaceIconTextColor.color) {
            mWorkspaceIconTextColor.color = color
            mWorkspaceIconTextColor.notifyChanged()
        }
        launcherPrefs.prefs.edit { putInt("pref_custom_workspace_icon_text_color", color) }
    }
}
