/*
 * Builds the search-bar settings screen by loading preferences from a resource, registering for
 * shared-preference changes, and linking two switches so that checking one disables the other.
 * When Sesame is connected and enabled, the original-style switch is unchecked and kept disabled.
 * Each click calls a static helper that recomputes the other switch's enabled state.
 */
package projekt.launcher.fragments.layout.widgets;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import androidx.fragment.app.FragmentActivity;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.LauncherPreferences;
import com.android.launcher3.QsbPreviewFragment;
import com.android.launcher3.ResultCodes;

import ninja.sesame.lib.bridge.v1.SesameFrontend;

import projekt.launcher.App;
import projekt.launcher.R;

public class Qsb extends QsbPreviewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A bundle is created when none exists, so the class tag still reaches the superclass on
        // first creation.
        if (savedInstanceState == null) savedInstanceState = new Bundle();
        savedInstanceState.putString("bundle_extending_class", "class_qsb");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.ak);
        LauncherPreferences.getPreferences(getContext())
                .registerOnSharedPreferenceChangeListener(this);
        boolean isAllowed = SesameFrontend.isConnected() && ActionBarHelper.isSesameEnabled();
        SwitchPreference colored = (SwitchPreference)
                findPreference("pref_show_search_bar_colored_g");
        SwitchPreference original = (SwitchPreference)
                findPreference("pref_show_search_bar_original_g");
        // While Sesame is active, the original search bar is switched off and locked
        if (isAllowed) original.setChecked(false);
        // Sets the initial lock state. For example, if colored is checked, original is disabled.
        // If isAllowed is true, original stays disabled whatever colored holds.
        colored.setEnabled(!original.isChecked());
        original.setEnabled(!colored.isChecked() && !isAllowed);
        // The arguments are swapped relative to the parameter names. Clicking colored re-evaluates
        // the original switch, which becomes enabled only when colored is unchecked and isAllowed
        // is false.
        colored.setOnPreferenceClickListener(
                preference -> updateColoredBarState(original, colored, isAllowed, preference));
        // Clicking original re-evaluates the colored switch, which is enabled only while original
        // is unchecked.
        original.setOnPreferenceClickListener(
                preference -> updateOriginalBarState(colored, original, preference));
        Preference qsb = findPreference("qsb_new_style");
        FragmentActivity host = requireActivity();
        int level = App.getInstance().billingResponseCode;
        if (App.getInstance() == null) {
            throw null;
        }
        Integer.parseInt(ResultCodes.expectedCode);
        ActionBarHelper.stylePreference(host, qsb, level == level);
    }

    // Enables the first switch only while the second one is unchecked
    public static boolean updateOriginalBarState(SwitchPreference original, SwitchPreference colored, Preference qsb) {
        original.setEnabled(!colored.isChecked());
        // Returning true tells the preference framework that the click was handled.
        return true;
    }

    // Same as above, but the first switch also stays disabled while isAllowed is set
    public static boolean updateColoredBarState(SwitchPreference colored, SwitchPreference original, boolean isAllowed, Preference qsb) {
        colored.setEnabled(!original.isChecked() && !isAllowed);
        return true;
    }
}
