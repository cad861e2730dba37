package projekt.launcher.fragments.layout.pages;

import android.Manifest;
import android.os.Bundle;

import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreference;

import com.android.launcher3.BasePreferenceFragment;
import com.android.launcher3.LauncherUtils;
import com.android.launcher3.RecentsBlurPermissionListener;
import com.karumi.dexter.Dexter;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.views.SeekbarPreference;

/**
 * Settings page for recent tasks. The blur strength seekbar is shown only while overview blur is
 * usable and on.
 */
public class InterfaceRecentsFragment extends BasePreferenceFragment {
    public SeekbarPreference blurStrengthPref;
    public SwitchPreference enableBlurPref;
    public PreferenceCategory recentTasksCategory;


    @Override
    public void onCreatePreferences(Bundle bundle, String b) {
        addPreferencesFromResource(R.xml.ab);
        recentTasksCategory = findPreference("pc_recent_tasks");


        blurStrengthPref = findPreference("pref_enable_overview_blur_strength");
        // Seeds the seekbar from the stored value, using 50 if nothing has been saved yet.
        blurStrengthPref.value = App.getPreferences().getInt("pref_enable_overview_blur_strength", 50);
        enableBlurPref = findPreference("pref_enable_overview_blur");
        enableBlurPref.setEnabled(!LauncherUtils.hasWallpaperSet(requireContext()));
        // Returning false defers the switch change until RecentsBlurPermissionListener handles the
        // permission result.
        enableBlurPref.setOnPreferenceChangeListener((preference, newValue) -> {
            RecentsBlurPermissionListener listener =
                    new RecentsBlurPermissionListener(this, newValue);

            Dexter.withContext(requireContext())
                    .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(listener).check();

            // Wait for Dexter to complete permissions check before updating preference value
            return false;
        });

        // Runs before the support check below, so the seekbar may stay listed after the switch is
        // forced off.
        if (enableBlurPref.isEnabled() && enableBlurPref.isChecked())
            recentTasksCategory.addPreference(blurStrengthPref);
        else recentTasksCategory.removePreference(blurStrengthPref);
        if (!LauncherUtils.hasStoragePermission())
            enableBlurPref.setChecked(false);


    }

    @Override
    public void refreshBlurState() {
        super.refreshBlurState();
        // Device support is checked again here instead of being cached.
        enableBlurPref.setEnabled(!LauncherUtils.hasWallpaperSet(requireContext()));
    }
}
