package projekt.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import projekt.launcher.activities.SettingsActivity;

/**
 * Starts the program as the system would: boots App under Robolectric, sends the HOME intent to
 * ProjektLauncher and prints what the home screen holds; then opens the settings from the home
 * screen's options popup, as a user would, and prints their start page. Run it with the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        ProjektLauncher launcher = TestApps.startLauncher().get();
        System.out.println("=== home screen: " + launcher.getComponentName().flattenToShortString());
        print(launcher.rootView, "");

        SettingsActivity settings = SettingsTest.openSettings(launcher);
        System.out.println("=== settings: " + settings.getComponentName().flattenToShortString());
        print(((PreferenceFragmentCompat) SettingsTest.page(settings)).getPreferenceScreen(), "");
    }

    /** Prints the visible preferences, one a line, with their titles. */
    static void print(PreferenceGroup group, String indent) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            if (group.getPreference(i).isVisible()) {
                System.out.println(indent + group.getPreference(i).getTitle());
                if (group.getPreference(i) instanceof PreferenceGroup) {
                    print((PreferenceGroup) group.getPreference(i), indent + "  ");
                }
            }
        }
    }

    /** Prints the visible views, one a line, with the text they show. */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        System.out.println(indent + view.getClass().getSimpleName()
                + (text != null && text.length() > 0 ? " \"" + text + "\"" : ""));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
