package projekt.launcher.fragments;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.android.launcher3.BasePreferenceFragment;

import projekt.launcher.R;

/**
 * The settings' start page: one entry per page; an entry's key names the destination it opens,
 * unless the entry starts an activity of its own (its intent).
 */
public class MainFragment extends BasePreferenceFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.settings_main);
        PreferenceScreen screen = getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference page = screen.getPreference(i);
            if (page.getIntent() != null) {
                continue;
            }
            int destination = getResources().getIdentifier(page.getKey(), "id", requireContext().getPackageName());
            page.setOnPreferenceClickListener(preference -> {
                NavHostFragment.findNavController(this).navigate(destination);
                return true;
            });
        }
    }
}
