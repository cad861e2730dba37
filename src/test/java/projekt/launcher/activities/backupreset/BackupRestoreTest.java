package projekt.launcher.activities.backupreset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlinx.coroutines.Job;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.FolderDocumentsProvider;
import projekt.launcher.TestApps;
import projekt.launcher.databinding.RestoreActivityBinding;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File folder;

    /** Lets the main looper and the IO threads work until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Picks a backup folder as the user does: the picker's tree Uri, kept with its permission. */
    private void pickBackupFolder() throws IOException {
        folder = temp.newFolder("Backups");
        Uri tree = FolderDocumentsProvider.install(folder);
        RuntimeEnvironment.getApplication().getContentResolver().takePersistableUriPermission(tree,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        App.getPreferences().edit().putString("backup_dir", tree.getPath()).commit();
    }

    private static BackupActivity backUp(String title) throws InterruptedException {
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        activity.getBinding().title.setText(title);
        Job runs = LifecycleOwnerKt.getLifecycleScope(activity).getCoroutineContext().get(Job.Key);
        activity.getBinding().backupApply.performClick();
        assertTrue(runs.getChildren().iterator().hasNext());
        waitFor(() -> !runs.getChildren().iterator().hasNext());
        return activity;
    }

    private static List<String> entries(File zip) throws IOException {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                names.add(entry.getName());
            }
        }
        return names;
    }

    @Test
    public void backupZipsPreferencesAndDatabasesIntoTheFolder() throws Exception {
        TestApps.startLauncher();
        pickBackupFolder();
        App.getPreferences().edit().putString("pref_launcher_theme", "dark").commit();

        BackupActivity activity = backUp("Home");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Backup Home.backup created", ShadowToast.getTextOfLatestToast());
        List<String> entries = entries(new File(folder, "Home.backup"));
        assertTrue(entries.toString(), entries.contains("projekt.launcher_preferences.xml"));
        assertTrue(entries.contains("launcher.db"));
        assertTrue(entries.contains("app_icons.db"));
        assertTrue(entries.contains("widgetpreviews.db"));
        assertTrue(entries.contains("preview.png"));
    }

    @Test
    public void backupListShowsTheFolderBackupsNewestFirst() throws Exception {
        TestApps.startLauncher();
        pickBackupFolder();
        backUp("Monday");
        new File(folder, "Monday.backup").setLastModified(System.currentTimeMillis() - 86_400_000L);
        backUp("Tuesday");
        new File(folder, "notes.txt").createNewFile();

        BackupResetActivity activity = Robolectric.buildActivity(BackupResetActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 2);

        assertEquals("Tuesday", ((TextView) list.getChildAt(0).findViewById(R.id.ou)).getText().toString());
        assertEquals("Monday", ((TextView) list.getChildAt(1).findViewById(R.id.ou)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.no_backups_placeholder).getVisibility());
    }

    @Test
    public void restoreShowsTheBackupPartsAndBringsBackThePreferences() throws Exception {
        TestApps.startLauncher();
        pickBackupFolder();
        App.getPreferences().edit().putString("pref_launcher_theme", "dark").commit();
        backUp("Home");
        App.getPreferences().edit().putString("pref_launcher_theme", "black").commit();

        // Tapping the backup in the list opens it on the restore screen
        BackupResetActivity list = Robolectric.buildActivity(BackupResetActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        waitFor(() -> recycler.getChildCount() == 1);
        recycler.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        RestoreActivity activity = Robolectric.buildActivity(RestoreActivity.class, open).setup().get();
        RestoreActivityBinding binding = RestoreActivity.getBinding(activity);
        waitFor(() -> binding.backupApply.getVisibility() == View.VISIBLE);

        assertTrue(binding.checkboxSettings.isChecked() && binding.checkboxSettings.isEnabled());
        assertTrue(binding.checkboxHomescreen.isChecked() && binding.checkboxHomescreen.isEnabled());
        assertFalse(binding.checkboxWallpaper.isChecked() || binding.checkboxWallpaper.isEnabled());

        binding.backupApply.performClick();
        waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("Restarting the launcher…", ShadowToast.getTextOfLatestToast());
        assertEquals("dark", App.getPreferences().getString("pref_launcher_theme", null));
    }

    @Test
    public void withoutABackupFolderNothingIsWrittenOrListed() throws Exception {
        TestApps.startLauncher();

        BackupActivity activity = backUp("Home");
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.getBinding().backupApply.getVisibility());
        assertEquals(0, ShadowToast.shownToastCount());

        BackupResetActivity list = Robolectric.buildActivity(BackupResetActivity.class).setup().get();
        waitFor(() -> list.findViewById(R.id.no_backups_placeholder).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.progress_circular).getVisibility());
    }
}
