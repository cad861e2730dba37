/*
 * Builds a settings screen whose preferences come from the XML resource R.xml.b when the fragment
 * creates them.
 */
package projekt.launcher.fragments.behaviour;

import android.os.Bundle;

import com.android.launcher3.BasePreferenceFragment;

import projekt.launcher.R;

public class AnimationsFragment extends BasePreferenceFragment {

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		addPreferencesFromResource(R.xml.b);
	}
}
