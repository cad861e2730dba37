package projekt.launcher.activities.backupreset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.BackupManager;
import com.android.launcher3.BackupOutcome;
import com.android.launcher3.RunBackupLambda;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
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

import kotlin.Unit;
import kotlinx.coroutines.Job;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.FolderDocumentsProvider;
import projekt.launcher.IconsTest;
import projekt.launcher.ProjektLauncher;
import projekt.launcher.TestApps;
import projekt.launcher.databinding.RestoreActivityBinding;
import projekt.launcher.views.EditBottomSheet;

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

    /** Picks a backup folder as the user does: the hub, knowing none, opens the folder picker. */
    private void pickBackupFolder() throws IOException {
        folder = temp.newFolder("Backups");
        BackupResetActivity hub = Robolectric.buildActivity(BackupResetActivity.class).setup().get();
        Intent picker = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        shadowOf(hub).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(FolderDocumentsProvider.install(folder)));
    }

    private static BackupActivity backUp(String title) throws InterruptedException {
        return backUp(null, title);
    }

    private static BackupActivity backUp(Intent intent, String title) throws InterruptedException {
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class, intent).setup().get();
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

        // a temp folder left by a killed run makes the run's outcome its error, not a success without a file
        assertTrue(new File(activity.getCacheDir(), "Home.backup").mkdirs());
        assertTrue(new RunBackupLambda(activity, "Home", null).invokeSuspend(Unit.INSTANCE) instanceof BackupOutcome.Failure);
    }

    @Test
    public void backupListShowsTheFolderBackupsNewestFirst() throws Exception {
        TestApps.startLauncher();
        pickBackupFolder();
        backUp("Monday");
        new File(folder, "Monday.backup").setLastModified(System.currentTimeMillis() - 86_400_000L);
        new File(folder, "notes.txt").createNewFile();
        BackupResetActivity activity = Robolectric.buildActivity(BackupResetActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);

        // The backup button opens the backup screen; its result reloads the list
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.backup_button).performClick();
        Intent backup = shadowOf(activity).getNextStartedActivityForResult().intent;
        BackupActivity backupActivity = backUp(backup, "Tuesday");
        shadowOf(activity).receiveResult(backup, shadowOf(backupActivity).getResultCode(), null);
        waitFor(() -> list.getChildCount() == 2);

        assertEquals("Tuesday", ((TextView) list.getChildAt(0).findViewById(R.id.ou)).getText().toString());
        assertEquals("Monday", ((TextView) list.getChildAt(1).findViewById(R.id.ou)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.no_backups_placeholder).getVisibility());
        ImageView thumbnail = list.getChildAt(0).findViewById(R.id.os);
        waitFor(() -> thumbnail.getDrawable() != null);
    }

    /** Taps the one backup in the hub's list, which opens it on the restore screen. */
    private static RestoreActivityBinding openTheBackup() throws InterruptedException {
        BackupResetActivity list = Robolectric.buildActivity(BackupResetActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        waitFor(() -> recycler.getChildCount() == 1);
        recycler.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        RestoreActivity activity = Robolectric.buildActivity(RestoreActivity.class, open).setup().get();
        RestoreActivityBinding binding = RestoreActivity.getBinding(activity);
        waitFor(() -> binding.backupApply.getVisibility() == View.VISIBLE);
        return binding;
    }

    @Test
    public void restoreShowsTheBackupPartsAndBringsBackThePreferences() throws Exception {
        TestApps.startLauncher();
        pickBackupFolder();
        App.getPreferences().edit().putString("pref_launcher_theme", "dark").commit();
        backUp("Home");
        App.getPreferences().edit().putString("pref_launcher_theme", "black").commit();

        RestoreActivityBinding binding = openTheBackup();

        assertTrue(binding.checkboxSettings.isChecked() && binding.checkboxSettings.isEnabled());
        assertTrue(binding.checkboxHomescreen.isChecked() && binding.checkboxHomescreen.isEnabled());
        assertFalse(binding.checkboxWallpaper.isChecked() || binding.checkboxWallpaper.isEnabled());
        waitFor(() -> binding.previewImage.getDrawable() != null);

        binding.backupApply.performClick();
        waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("Restarting the launcher…", ShadowToast.getTextOfLatestToast());
        assertEquals("dark", App.getPreferences().getString("pref_launcher_theme", null));
    }

    @Test
    public void restoringTheHomeScreenBringsBackItsEdits() throws Exception {
        TestApps.install("com.example.mail", "Mail");
        ProjektLauncher launcher = TestApps.startLauncher().get();
        pickBackupFolder();
        rename(launcher, "Mail", "Post");
        backUp("Home");
        rename(launcher, "Post", "Letters");

        RestoreActivityBinding binding = openTheBackup();
        binding.checkboxSettings.setChecked(false);
        binding.backupApply.performClick();
        waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));

        IconsTest.iconOf(TestApps.startLauncher().get(), "Post");
    }

    private static void rename(ProjektLauncher launcher, String title, String newTitle) {
        EditBottomSheet sheet = (EditBottomSheet) IconsTest.openSheet(IconsTest.iconOf(launcher, title), 0);
        ((EditText) sheet.findViewById(R.id.ou)).setText(newTitle);
        sheet.closeBottomSheet(false);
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

    private BackupResetActivity listWithOneBackup() throws Exception {
        TestApps.startLauncher();
        pickBackupFolder();
        App.getPreferences().edit().putString("pref_launcher_theme", "dark").commit();
        backUp("Home");
        App.getPreferences().edit().putString("pref_launcher_theme", "black").commit();
        BackupResetActivity activity = Robolectric.buildActivity(BackupResetActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        return activity;
    }

    /** Long-presses the first backup and taps one row of its sheet. */
    private static void tapSheetRow(BackupResetActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(list.getChildAt(0).performLongClick());
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
    }

    @Test
    public void backupSheetSharesAndDeletesTheBackup() throws Exception {
        BackupResetActivity activity = listWithOneBackup();

        tapSheetRow(activity, R.id.mp);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My Launcher backup: Home", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Home.backup", DocumentFile.fromSingleUri(activity,
                send.getParcelableExtra(Intent.EXTRA_STREAM)).getName());

        tapSheetRow(activity, R.id.ep);
        assertFalse(new File(folder, "Home.backup").exists());
        assertEquals("Backup Home deleted", ShadowToast.getTextOfLatestToast());
        waitFor(() -> activity.findViewById(R.id.no_backups_placeholder).getVisibility() == View.VISIBLE);
    }

    @Test
    public void backupSheetRestoresEveryPartTheBackupHolds() throws Exception {
        BackupResetActivity activity = listWithOneBackup();

        tapSheetRow(activity, R.id.ld);

        waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("dark", App.getPreferences().getString("pref_launcher_theme", null));
    }

    @Test
    public void restoreButtonOpensThePickedBackupOrResetsTheSettings() throws Exception {
        BackupResetActivity activity = listWithOneBackup();
        Uri backup = BackupManager.INSTANCE.findBackupDirectory(activity).findFile("Home.backup").getUri();

        activity.findViewById(R.id.restore_button).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(backup));

        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(RestoreActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(backup, open.getData());

        // The button also asks whether to reset every setting instead
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(App.getPreferences().getString("pref_launcher_theme", null));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void importStoresTheChosenHomeScreenAndRestarts() throws Exception {
        TestApps.install("com.android.launcher3", "Launcher3");
        TestApps.startLauncher();
        BackupResetActivity activity = Robolectric.buildActivity(BackupResetActivity.class).setup().get();

        activity.findViewById(R.id.import_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, dialog.getListView().getAdapter().getCount());
        dialog.getListView().performItemClick(null, 0, 0);

        assertEquals("com.android.launcher3", ActionBarHelper.getDevicePrefs(activity)
                .getString("data_import_src_pkg", null));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
