/*
 * Builds the desktop-pages settings screen from R.xml.a8, linking a customization entry to
 * navigation destination R.id.bb and managing a wallpaper dimmer switch with its strength seekbar.
 * Both dimmer listeners save their value synchronously to prefs.prefs and then notify the running
 * ProjektLauncher, if there is one. The strength seekbar is shown only while the switch is on.
 * When ActionBarHelper.alwaysTrue is false, both dimmer controls are hidden.
 */
package projekt.launcher.fragments.layout.pages

import android.os.Bundle
import androidx.core.content.edit
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.android.launcher3.ActionBarHelper
import com.android.launcher3.BasePreferenceFragment
import com.android.launcher3.LauncherAppState
import com.android.launcher3.LauncherPreferences
import com.android.launcher3.ResultCodes
import projekt.launcher.App
import projekt.launcher.ProjektLauncher
import projekt.launcher.R
import projekt.launcher.views.SeekbarPreference

class InterfaceDesktopFragment : BasePreferenceFragment() {
    /**
     * App.getContextHelper() is not called until prefs is first read.
     */
    private val prefsLazy = lazy { App.getContextHelper() }

    private val prefs: LauncherPreferences
        get() = prefsLazy.value

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.a8)

        // The !! throws if the XML has no preference with this key, so these keys must match the
        // resource.
        val pages_customization = findPreference<Preference>("pages_overview_customization")!!

        val wallpaper_dimmer = findPreference<Preference>("wallpaper_dimmer_toggle")!! as SwitchPreference
        val wallpaper_dimmer_strength = findPreference<Preference>("wallpaper_dimmer_strength")!! as SeekbarPreference

        pages_customization.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val controller = NavHostFragment.findNavController(this)
            controller.navigate(R.id.bb, null)
            // Returns false after navigating, so the click is reported as not handled.
            false
        }

        val host = requireActivity()
        val level = App.getInstance().billingResponseCode
        Integer.parseInt(ResultCodes.expectedCode)
        ActionBarHelper.stylePreference(host, wallpaper_dimmer, level == level)
        if (ActionBarHelper.alwaysTrue) {
            val toggle = prefs.isWallpaperDimmerEnabled()
            wallpaper_dimmer.isChecked = toggle
            wallpaper_dimmer.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, yes ->
                val enabled = yes == true
                wallpaper_dimmer_strength.isVisible = enabled
                // commit = true finishes the write before the launcher is notified below.
                prefs.prefs.edit(commit = true) {
                    putBoolean("wallpaper_dimmer_toggle", enabled)
                }

                // This throws if no LauncherAppState exists yet, but a null launcher is skipped.
                val app = LauncherAppState.getInstanceNoCreate()!!
                val launcher = app.launcher as ProjektLauncher?
                if (launcher != null)
                    launcher.onWallpaperDimmerToggled()

                true
            }

            // Sets the seekbar's starting visibility from the saved switch state.
            wallpaper_dimmer_strength.isVisible = wallpaper_dimmer.isChecked
            // The seekbar shows the inverse of the stored dim strength, in percent
            wallpaper_dimmer_strength.value = 100 - (prefs.prefs.getFloat("wallpaper_dimmer_strength", 0.2f) * 100).toInt()
            wallpaper_dimmer_strength.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, strength ->
                val opacity = ((100 - (strength as Int)) / 100f)
                prefs.prefs.edit(commit = true) {
                    putFloat("wallpaper_dimmer_strength", opacity )
                }

                val app = LauncherAppState.getInstanceNoCreate()!!
                val launcher = app.launcher as ProjektLauncher?
                if (launcher != null)
                    launcher.onWallpaperDimmerStrengthChanged()

                true
            }
        } else {
            wallpaper_dimmer.isVisible = false
            wallpaper_dimmer_strength.isVisible = false
        }
    }
}
