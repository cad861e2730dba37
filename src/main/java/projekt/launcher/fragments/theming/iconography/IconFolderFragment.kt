/*
 * Builds a folder-icon settings screen from a preference XML, loads stored values into its
 * controls and links switches so dependent options are shown, hidden, enabled or disabled as the
 * switches change. The custom-folder switch gates the folder-text switch and the size slider. Text
 * controls are enabled only when both that switch and the folder-text switch are on. A picked text
 * color goes through applyTextColor, which updates the color preference and writes the value to
 * stored preferences.
 */
package projekt.launcher.fragments.theming.iconography

import android.content.Context
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.core.os.bundleOf
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import com.android.launcher3.ActionBarHelper
import com.android.launcher3.BaseIconFragment
import com.android.launcher3.PreferenceUtils
import com.android.launcher3.ResultCodes
import projekt.launcher.App
import projekt.launcher.R
import projekt.launcher.views.ColorPickerPreference
import projekt.launcher.views.SeekbarPreference
import java.util.Locale

class IconFolderFragment : BaseIconFragment() {
    companion object {
        /**
         * Keys of the folder-text preferences that get the ActionBarHelper styling at the end of
         * onCreatePreferences.
         */
        private val folderTextPrefKeys = arrayOf(
            "pref_enable_folder_icon_text",
            "pref_custom_folder_icon_text_scale",
            "pref_custom_folder_icon_text_color",
            "pref_custom_folder_icon_text_color_toggle"
        )
    }

    /**
     * Held as a field so the color toggle can remove it from its category and add it back without
     * looking it up again.
     */
    private lateinit var mFolderIconTextColor: ColorPickerPreference

    /**
     * Called both from the dialog's selection callback and once at setup with the stored color, so
     * the summary is filled even before any pick.
     */
    private fun applyTextColor(@ColorInt color: Int) {
        // Summary shows the color without its alpha byte
        mFolderIconTextColor.summary = String.format(Locale.ROOT, "#%06X", 0xFFFFFF and color)
        // Redraws only when the color differs, so the setup call with an unchanged color causes no
        // extra notifyChanged.
        if (color != mFolderIconTextColor.color) {
            mFolderIconTextColor.color = color
            mFolderIconTextColor.notifyChanged()
        }
        PreferenceUtils.putInt(launcherPrefs.prefs, "editor", "pref_custom_folder_icon_text_color", color)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // With no saved state, super receives a bundle naming this class under
        // "bundle_extending_class". A restored state is passed on unchanged.
        super.onCreate(savedInstanceState ?: bundleOf(
            "bundle_extending_class" to IconFolderFragment::class.java.simpleName
        ))
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.a0)

        mFolderIconTextColor = findPreference("pref_custom_folder_icon_text_color")!!
        mFolderIconTextColor.setOnPreferenceClickListener {
            MaterialDialog(requireContext()).show {
                title(R.string.kr)
                colorChooser(requireContext().resources.getIntArray(R.array.a1),
                    initialSelection = launcherPrefs.customFolderIconTextColor,
                    allowCustomArgb = true,
                    selection = { _, color ->
                        applyTextColor(color)
                    }
                )
                positiveButton(R.string.ek)
                negativeButton(android.R.string.cancel)
            }
            // Returning false leaves the click unconsumed, so the preference's default click
            // handling still runs after the dialog opens.
            false
        }
        applyTextColor(launcherPrefs.customFolderIconTextColor)

        val textColorCategory = findPreference<PreferenceCategory>("folder_icon")!!
        val textColorPrefToggle = findPreference<SwitchPreference>("pref_custom_folder_icon_text_color_toggle")!!
        // Returning true lets the switch store its new value. The color row is added back and
        // enabled when on, and removed from the category when off.
        textColorPrefToggle.setOnPreferenceChangeListener { _, newValue ->
            if (newValue as Boolean) {
                textColorCategory.addPreference(mFolderIconTextColor)
                mFolderIconTextColor.isEnabled = true
            } else {
                textColorCategory.removePreference(mFolderIconTextColor)
            }
            true
        }

        // At setup the row's presence follows the stored toggle value, which defaults to false
        // (hidden).
        if (launcherPrefs.prefs.getBoolean("pref_custom_folder_icon_text_color_toggle", false)) {
            textColorCategory.addPreference(mFolderIconTextColor)
        } else {
            textColorCategory.removePreference(mFolderIconTextColor)
        }

        val folderIconSizePref = findPreference<SeekbarPreference>("pref_custom_folder_icon_size")!!
        // Stored sizes are fractions and the slider holds percentages, so 0.85 becomes 85. toInt
        // truncates, so 0.855 gives 85.
        folderIconSizePref.value = (launcherPrefs.folderIconSize * 100).toInt()

        val folderIconTextScalePref = findPreference<SeekbarPreference>("pref_custom_folder_icon_text_scale")!!
        folderIconTextScalePref.value = (launcherPrefs.folderIconTextScale * 100).toInt()

        val multiLinesPref = findPreference<Preference>("pref_enable_icon_multiple_lines_folder")!!

        val toggleFolderTextPref = findPreference<SwitchPreference>("pref_enable_folder_icon_text")!!
        toggleFolderTextPref.setOnPreferenceChangeListener { _, newValue ->
            (newValue as Boolean).also {
                mFolderIconTextColor.isEnabled = it
                textColorPrefToggle.isEnabled = it
                folderIconTextScalePref.isEnabled = it
                multiLinesPref.isEnabled = it
                textColorPrefToggle.isEnabled = it
            }
            true
        }

        val toggleCustomFolderPref = findPreference<SwitchPreference>("pref_enable_custom_folder_tweaks")!!
        toggleCustomFolderPref.setOnPreferenceChangeListener { _, newValue ->
            ((newValue as Boolean) && toggleFolderTextPref.isChecked).also {
                toggleFolderTextPref.isEnabled = newValue
                folderIconSizePref.isEnabled = newValue
                mFolderIconTextColor.isEnabled = it
                folderIconTextScalePref.isEnabled = it
                multiLinesPref.isEnabled = it
                textColorPrefToggle.isEnabled = it
            }
            true
        }

        // Applies the same rules as the master listener to the restored checked states, since
        // listeners fire only on later changes.
        toggleCustomFolderPref.isChecked.also {
            (it && toggleFolderTextPref.isChecked).also { disable ->
                toggleFolderTextPref.isEnabled = it
                folderIconSizePref.isEnabled = it
                mFolderIconTextColor.isEnabled = disable
                folderIconTextScalePref.isEnabled = disable
                multiLinesPref.isEnabled = disable
                textColorPrefToggle.isEnabled = disable
            }
        }

        // Registers this fragment for changes in the "projekt.launcher_preferences" file.
        requireContext().getSharedPreferences("projekt.launcher_preferences", Context.MODE_PRIVATE)
            .registerOnSharedPreferenceChangeListener(this)

        folderTextPrefKeys.forEach { key ->
            findPreference<Preference>(key)?.let {
                val helper = requireActivity()
                val groupId = App.getInstance().billingResponseCode
                Integer.parseInt(ResultCodes.expectedCode)
                ActionBarHelper.stylePreference(helper, it, groupId == groupId)
            }
        }
    }
}
