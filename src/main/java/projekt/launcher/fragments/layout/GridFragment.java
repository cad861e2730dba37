/*
 * Builds the grid settings screen from an XML resource. Each seekbar is set to its stored value,
 * or to a device-profile default when nothing is stored, and row-by-column previews are drawn for
 * the desktop, app drawer and dock. The three listener fields redraw a preview when a seekbar
 * moves, and they use preview fields that onCreatePreferences fills before attaching any listener.
 * The hotseat and desktop listeners also mark a restart as pending, while the drawer listener does
 * not.
 */
package projekt.launcher.fragments.layout;

import android.os.Bundle;

import androidx.preference.Preference;

import com.android.launcher3.BasePreferenceFragment;
import com.android.launcher3.LauncherPreferences;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.views.GridPreviewPreference;
import projekt.launcher.views.SeekbarPreference;

public class GridFragment extends BasePreferenceFragment {

    public GridPreviewPreference desktopPreview;
    public GridPreviewPreference drawerPreview;
    public GridPreviewPreference dockPreview ;
    /**
     * Shared settings helper. Its inner prefs field is read directly for keys that have no getter.
     */
    public final LauncherPreferences prefs = App.getContextHelper();

    public Preference.OnPreferenceChangeListener hotseatColumnsListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // The dock preview is always one row, so choosing 5 gives a 1 by 5 grid.
            int columns = (int) newValue;
            dockPreview.setGridSize(1, columns);
            // The grid is read once per process: the settings ask for a restart when they open
            // next.
            prefs.setRestartPending(true);
            // Returning true lets the preference store newValue.
            return true;
        }
    };

    public Preference.OnPreferenceChangeListener drawerGridListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // The changed dimension must come from newValue, because the stored value is still the
            // old one while the listener runs. Only the other dimension is read from storage.
            int currentColumns = prefs.getDrawerColumns();
            int currentRows = prefs.prefs.getInt("pref_drawer_rows",
                    prefs.getInvariantDeviceProfile().numRows);
            // Any key other than these two leaves the preview unchanged.
            switch (preference.getKey()){
                case "pref_drawer_rows":
                    drawerPreview.setGridSize((int) newValue, currentColumns);
                    break;
                case "pref_drawer_columns":
                    drawerPreview.setGridSize(currentRows, (int) newValue);
                    break;
            }
            return true;
        }
    };

    public Preference.OnPreferenceChangeListener desktopGridListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // These are the same defaults onCreatePreferences uses, so the preview matches what
            // the seekbars showed. With 5 columns and 6 rows stored, moving rows to 7 makes the
            // preview 7 by 5.
            int currentColumns = prefs.prefs.getInt("pref_desktop_columns",
                    prefs.getInvariantDeviceProfile().numColumns);
            int currentRows = prefs.prefs.getInt("pref_desktop_rows",
                    prefs.getInvariantDeviceProfile().numRows);
            switch (preference.getKey()){
                case "pref_desktop_rows":
                    desktopPreview.setGridSize((int) newValue, currentColumns);
                    break;
                case "pref_desktop_columns":
                    desktopPreview.setGridSize(currentRows, (int) newValue);
                    break;
            }
            prefs.setRestartPending(true);
            return true;
        }
    };

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.a3);

        // The previews are looked up first because the listeners attached below use these fields.
        desktopPreview = findPreference("pref_grid_preview_desktop");
        drawerPreview = findPreference("pref_grid_preview_drawer");
        dockPreview = findPreference("pref_grid_preview_dock");

        SeekbarPreference hotseatColumns = findPreference("pref_hotseat_columns");
        hotseatColumns.setOnPreferenceChangeListener(hotseatColumnsListener);
        int currentHotseatColumns = prefs.prefs.getInt("pref_hotseat_columns",
                prefs.getInvariantDeviceProfile().numHotseatColumns);
        hotseatColumns.setValue(currentHotseatColumns);
        dockPreview.setGridSize(1, currentHotseatColumns);

        SeekbarPreference hotseatPages = findPreference("pref_hotseat_pages");
        // Dock pages default to 1 and get no listener, so moving this seekbar updates no preview.
        int currentHotseatPages = prefs.prefs.getInt("pref_hotseat_pages", 1);
        hotseatPages.setValue(currentHotseatPages);

        SeekbarPreference desktopColumns = findPreference("pref_desktop_columns");
        SeekbarPreference desktopRows = findPreference("pref_desktop_rows");
        desktopRows.setOnPreferenceChangeListener(desktopGridListener);
        desktopColumns.setOnPreferenceChangeListener(desktopGridListener);
        int currentDesktopColumns = prefs.prefs.getInt("pref_desktop_columns",
                prefs.getInvariantDeviceProfile().numColumns);
        int currentDesktopRows = prefs.prefs.getInt("pref_desktop_rows",
                prefs.getInvariantDeviceProfile().numRows);
        desktopColumns.setValue(currentDesktopColumns);
        desktopRows.setValue(currentDesktopRows);
        desktopPreview.setGridSize(currentDesktopRows, currentDesktopColumns);

        SeekbarPreference drawerColumn = findPreference("pref_drawer_columns");
        SeekbarPreference drawerRows = findPreference("pref_drawer_rows");
        drawerRows.setOnPreferenceChangeListener(drawerGridListener);
        drawerColumn.setOnPreferenceChangeListener(drawerGridListener);
        // Drawer columns come from a getter, while drawer rows are read by key and default to the
        // device profile's row count.
        int currentDrawerColumn = prefs.getDrawerColumns();
        int currentDrawerRows = prefs.prefs.getInt("pref_drawer_rows",
                prefs.getInvariantDeviceProfile().numRows);
        drawerColumn.setValue(currentDrawerColumn);
        drawerRows.setValue(currentDrawerRows);
        drawerPreview.setGridSize(currentDrawerRows, currentDrawerColumn);

        // The previews are for display only, and disabling them stops them from responding to
        // taps.
        desktopPreview.setEnabled(false);
        drawerPreview.setEnabled(false);
        dockPreview.setEnabled(false);

    }
}
