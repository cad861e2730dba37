package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.PreferenceViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import projekt.launcher.views.GridPreviewPreference;
import projekt.launcher.views.SeekbarPreference;

/** The settings pages' preference XML, read the way the pages will read it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    static final int[] PAGES = {R.xml.h, R.xml.a7, R.xml.b, R.xml.a2, R.xml.a3, R.xml.aa, R.xml.aj,
            R.xml.r, R.xml.s, R.xml.a8, R.xml.a9, R.xml.a_, R.xml.ab, R.xml.ak, R.xml.al, R.xml.f,
            R.xml.a5, R.xml.am, R.xml.icon_dock_preferences, R.xml.c, R.xml.a0, R.xml.ai,
            R.xml.settings_main};

    final ProjektLauncher launcher = TestApps.startLauncher().get();
    final PreferenceManager manager = new PreferenceManager(launcher);

    PreferenceScreen page(int xml) {
        return manager.inflateFromResource(launcher, xml, null);
    }

    /** Every page inflates; the rows the pages add and remove sit where the pages look for them. */
    @Test
    public void pagesInflateWithTheRowsWhereThePagesMoveThem() {
        List<String> failures = new ArrayList<>();
        for (int xml : PAGES) {
            try {
                page(xml);
            } catch (RuntimeException e) {
                failures.add(launcher.getResources().getResourceEntryName(xml) + ": " + e);
            }
        }
        assertTrue(failures.toString(), failures.isEmpty());

        // InterfaceFragment removes the recents entry from the screen itself
        PreferenceScreen ui = page(R.xml.aa);
        assertSame(ui, ui.findPreference("recents_fragment").getParent());
        assertSame(ui.findPreference("pages_subsection_launcher"),
                ui.findPreference("pref_add_icon_to_home").getParent());
        // the blur pages add and remove the strength bar in these categories
        PreferenceScreen dock = page(R.xml.a9);
        assertSame(dock.findPreference("dock"), dock.findPreference("pages_dock_blur_strength").getParent());
        PreferenceScreen recents = page(R.xml.ab);
        assertSame(recents.findPreference("pc_recent_tasks"),
                recents.findPreference("pref_enable_overview_blur_strength").getParent());
    }

    /** A move of the bar reaches the page's listener as an Integer and is stored as the launcher reads it. */
    @Test
    public void gridSeekbarReportsAndStoresAnInt() {
        PreferenceScreen grid = page(R.xml.a3);
        SeekbarPreference rows = grid.findPreference("pref_desktop_rows");
        GridPreviewPreference preview = grid.findPreference("pref_grid_preview_desktop");
        View row = LayoutInflater.from(launcher).inflate(R.layout.seekbar_preference, null);
        rows.onBindViewHolder(PreferenceViewHolder.createInstanceForTests(row));
        View previewRow = LayoutInflater.from(launcher).inflate(R.layout.grid_preview, null);
        preview.onBindViewHolder(PreferenceViewHolder.createInstanceForTests(previewRow));
        List<Object> seen = new ArrayList<>();
        rows.setOnPreferenceChangeListener((p, v) -> {
            seen.add(v);
            preview.setGridSize((int) v, 2);
            return (int) v != 8;
        });

        SeekBar bar = row.findViewById(R.id.seekbar_bar);
        setFromUser(bar, 6 - rows.min);
        assertEquals(Integer.valueOf(6), seen.get(0));
        assertEquals(6, launcher.getSharedPreferences("projekt.launcher_preferences", 0)
                .getInt("pref_desktop_rows", 0));
        assertEquals(6, ((TextView) previewRow.findViewById(R.id.gs)).getText().toString().split("\n").length);
        // a rebind, as when the list scrolls back, draws the new size too
        preview.onBindViewHolder(PreferenceViewHolder.createInstanceForTests(previewRow));
        assertEquals(6, ((TextView) previewRow.findViewById(R.id.gs)).getText().toString().split("\n").length);

        // a refused value leaves the stored value and puts the bar back
        setFromUser(bar, 8 - rows.min);
        assertEquals(6, rows.value);
        assertEquals(6 - rows.min, bar.getProgress());
        assertEquals("6", ((TextView) row.findViewById(R.id.seekbar_value_text)).getText().toString());
    }

    static void setFromUser(SeekBar bar, int progress) {
        try {
            java.lang.reflect.Method m = android.widget.ProgressBar.class
                    .getDeclaredMethod("setProgressInternal", int.class, boolean.class, boolean.class);
            m.setAccessible(true);
            m.invoke(bar, progress, true, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
