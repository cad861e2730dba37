package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.DynamicClockDrawer;
import com.android.launcher3.DynamicClockIconDrawable;
import com.android.launcher3.FastBitmapDrawable;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.widget.WidgetsBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.function.BooleanSupplier;

import projekt.launcher.activities.ChooseIconActivity;
import projekt.launcher.views.AppInfoBottomSheet;
import projekt.launcher.views.EditBottomSheet;

@RunWith(RobolectricTestRunner.class)
public class IconsTest {
    private static final String PACK = "com.example.iconpack";
    /** The colour of the test pack's mail_letter (src/test/iconpack), and of the Notes app's icon. */
    private static final int PACK_MAIL = 0xFF2E7D32;
    private static final int NOTES = 0xFFAD1457;

    @Test
    public void editSheetRenamesAndTakesAnIconFromAPack() {
        TestApps.install("com.example.mail", "Mail");
        installIconPack();
        ProjektLauncher launcher = TestApps.startLauncher().get();

        EditBottomSheet sheet = (EditBottomSheet) openSheet(iconOf(launcher, "Mail"), 0);
        ((EditText) sheet.findViewById(R.id.ou)).setText("Post");
        sheet.findViewById(R.id.ch).performClick();
        choose(sheet.getPopupWindow(), 1);
        pickIcon(shadowOf(launcher).getNextStartedActivity(), 1);

        BubbleTextView icon = iconOf(launcher, "Post");
        assertEquals(PACK_MAIL, centre(icon));
        ShortcutInfo item = (ShortcutInfo) icon.getTag();
        assertEquals("mail_letter", item.iconName);
        assertEquals(PACK, item.iconPackPackageName);

        // closing the edited sheet reloads the home screen: the item keeps its name and icon
        sheet.closeBottomSheet(false);
        assertEquals(PACK_MAIL, centre(iconOf(launcher, "Post")));
    }

    @Test
    public void packIconsFollowTheAppsOwnMatchesInThePicker() {
        TestApps.install("com.example.mail", "Mail");
        installIconPack();
        ProjektLauncher launcher = TestApps.startLauncher().get();

        EditBottomSheet sheet = (EditBottomSheet) openSheet(iconOf(launcher, "Mail"), 0);
        sheet.findViewById(R.id.ch).performClick();
        choose(sheet.getPopupWindow(), 1);
        // header, Mail's match mail_letter, footer, then the pack: mail_letter, notes_page, ...
        pickIcon(shadowOf(launcher).getNextStartedActivity(), 4);

        assertEquals("notes_page", ((ShortcutInfo) iconOf(launcher, "Mail").getTag()).iconName);
    }

    @Test
    public void appInfoSheetShowsNamePackageAndVersion() {
        TestApps.install("com.example.notes", "Notes");
        ProjektLauncher launcher = TestApps.startLauncher().get();

        AppInfoBottomSheet sheet = (AppInfoBottomSheet) openSheet(iconOf(launcher, "Notes"), 1);
        assertEquals("Notes", text(sheet, R.id.ou));
        assertEquals("com.example.notes", text(sheet, R.id.ki));
        assertEquals("1.0 (0)", text(sheet.findViewById(R.id.pj), android.R.id.summary));
    }

    @Test
    public void appInfoSheetNamesTheInstallerAndHidesTheRowWithoutOne() {
        TestApps.install("org.fdroid.fdroid", "F-Droid");
        TestApps.install("com.example.notes", "Notes");
        TestApps.install("com.example.maps", "Maps");
        RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName("com.example.notes", "org.fdroid.fdroid");
        ProjektLauncher launcher = TestApps.startLauncher().get();

        View installedBy = openSheet(iconOf(launcher, "Notes"), 1).findViewById(R.id.hu);
        assertEquals(View.VISIBLE, installedBy.getVisibility());
        assertEquals("F-Droid", text(installedBy, android.R.id.summary));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(View.GONE, openSheet(iconOf(launcher, "Maps"), 1).findViewById(R.id.hu).getVisibility());
    }

    @Test
    public void clockAppGetsALiveClock() {
        TestApps.install(DynamicClockDrawer.DYNAMIC_CLOCK, "Clock");
        TestApps.install("com.example.mail", "Mail");
        ProjektLauncher launcher = TestApps.startLauncher().get();

        assertTrue(iconOf(launcher, "Clock").getIconDrawable() instanceof DynamicClockIconDrawable);
        assertFalse(iconOf(launcher, "Mail").getIconDrawable() instanceof DynamicClockIconDrawable);
    }

    @Test
    public void iconPackInUseThemesTheAppsItMapsAndItsClock() {
        TestApps.install("com.example.mail", "Mail");
        TestApps.install("com.example.notes", "Notes");
        TestApps.install("com.example.watch", "Watch");
        installIconPack();
        ProjektLauncher launcher = TestApps.startLauncher().get();
        int ownNotes = centre(iconOf(launcher, "Notes"));

        App.getPreferences().edit().putString("pref_icon_pack", PACK).commit();
        LauncherAppState.getInstance(launcher).getIconManager().refreshIcons();

        assertEquals(PACK_MAIL, centre(iconOf(launcher, "Mail")));
        assertEquals(ownNotes, centre(iconOf(launcher, "Notes")));
        // the pack's live clock: its hands are layers 1 and 2; layer 5 (seconds) doesn't exist
        DynamicClockIconDrawable watch = (DynamicClockIconDrawable) iconOf(launcher, "Watch").getIconDrawable();
        assertEquals(1, watch.state.hourLayer);
        assertEquals(2, watch.state.minuteLayer);
        assertEquals(-1, watch.state.secondLayer);
    }

    /** Mail, Notes (with an icon of its own colour) and the test pack, on a started launcher. */
    private static ProjektLauncher startWithMailAndNotes() {
        TestApps.install("com.example.mail", "Mail");
        TestApps.install("com.example.notes", "Notes");
        installIconPack();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setApplicationIcon("com.example.notes", new ColorDrawable(NOTES));
        return TestApps.startLauncher().get();
    }

    /** Gives Mail the Notes app's icon from Mail's edit sheet, which stays open. */
    private static EditBottomSheet takeNotesIconForMail(ProjektLauncher launcher) {
        EditBottomSheet sheet = (EditBottomSheet) openSheet(iconOf(launcher, "Mail"), 0);
        sheet.findViewById(R.id.ch).performClick();
        choose(sheet.getPopupWindow(), 0);
        Intent picker = shadowOf(launcher).getNextStartedActivity();
        int notesPosition = 1 + picker.getStringArrayListExtra("default_apps_infos").indexOf("com.example.notes");
        pickIcon(picker, notesPosition);
        return sheet;
    }

    @Test
    public void resetGivesBackTheAppsOwnIconAfterAnotherAppsIcon() {
        ProjektLauncher launcher = startWithMailAndNotes();
        int ownMail = centre(iconOf(launcher, "Mail"));

        EditBottomSheet sheet = takeNotesIconForMail(launcher);
        ShortcutInfo item = (ShortcutInfo) iconOf(launcher, "Mail").getTag();
        assertEquals(NOTES, centre(iconOf(launcher, "Mail")));
        assertEquals("Default", item.iconPackPackageName);
        assertEquals("com.example.notes", item.iconName);

        sheet.findViewById(R.id.lb).performClick();
        sheet.closeBottomSheet(false);
        assertEquals(ownMail, centre(iconOf(launcher, "Mail")));
        assertNull(item.iconName);
    }

    @Test
    public void editsSurviveARestartUntilTheHomeScreenIsReset() {
        ProjektLauncher launcher = startWithMailAndNotes();
        int ownMail = centre(iconOf(launcher, "Mail"));
        EditBottomSheet sheet = takeNotesIconForMail(launcher);
        ((EditText) sheet.findViewById(R.id.ou)).setText("Post");
        sheet.closeBottomSheet(false);

        launcher = TestApps.startLauncher().get();
        assertEquals(NOTES, centre(iconOf(launcher, "Post")));
        assertEquals("com.example.notes", ((ShortcutInfo) iconOf(launcher, "Post").getTag()).iconName);

        SettingsTest.tap(SettingsTest.openSettings(launcher), "ej").findPreference("reset_homescreen").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsTest.idle();
        launcher = TestApps.startLauncher().get();
        assertEquals(ownMail, centre(iconOf(launcher, "Mail")));
    }

    @Test
    public void withoutIconPacksChangingTheIconOnlySaysSo() {
        TestApps.install("com.example.mail", "Mail");
        ProjektLauncher launcher = TestApps.startLauncher().get();

        EditBottomSheet sheet = (EditBottomSheet) openSheet(iconOf(launcher, "Mail"), 0);
        sheet.findViewById(R.id.ch).performClick();
        assertNull(sheet.getPopupWindow());
        assertEquals(launcher.getString(R.string.jw), ShadowToast.getTextOfLatestToast());
    }

    /** Installs the test icon pack: an app that answers the icon pack action, with its resources. */
    private static void installIconPack() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName cn = TestApps.install(PACK, "Test icons");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(cn,
                new IntentFilter("org.adw.launcher.THEMES"));
        AssetManager assets = ReflectionHelpers.callConstructor(AssetManager.class);
        ReflectionHelpers.callInstanceMethod(assets, "addAssetPath", ClassParameter.from(String.class,
                IconsTest.class.getClassLoader().getResource("iconpack.apk").getPath()));
        Resources own = context.getResources();
        ShadowPackageManager.resources.put(PACK,
                new Resources(assets, own.getDisplayMetrics(), own.getConfiguration()));
    }

    /** The icon of the item with that title on the home screen's pages or in the dock. */
    public static BubbleTextView iconOf(ProjektLauncher launcher, String label) {
        View icon = launcher.workspace.getFirstMatch((info, view) -> label.contentEquals(info.title));
        if (icon == null) {
            throw new AssertionError("no icon " + label);
        }
        return (BubbleTextView) icon;
    }

    /** Long-presses the icon and picks entry (0 edit, 1 app info) of its menu; waits for the icon. */
    public static WidgetsBottomSheet openSheet(View icon, int entry) {
        icon.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(entry));
        View name = ShadowDialog.getLatestDialog().findViewById(R.id.ou);
        ViewParent sheet = name.getParent();
        View progress = ((View) sheet).findViewById(R.id.ie);
        waitFor(() -> progress.getVisibility() == View.GONE);
        return (WidgetsBottomSheet) sheet;
    }

    private static void choose(ListPopupWindow popup, int position) {
        AdapterView.OnItemClickListener listener = ReflectionHelpers.getField(popup, "mItemClickListener");
        listener.onItemClick(null, null, position, position);
    }

    /** Opens the picker as started and taps the icon at the position of its grid. */
    private static void pickIcon(Intent intent, int position) {
        ChooseIconActivity picker = Robolectric.buildActivity(ChooseIconActivity.class, intent).setup().get();
        waitFor(() -> picker.adapter != null);
        RecyclerView grid = picker.recyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertTrue(picker.isFinishing());
    }

    private static int centre(BubbleTextView icon) {
        android.graphics.Bitmap bitmap = ((FastBitmapDrawable) icon.getIconDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }
}
