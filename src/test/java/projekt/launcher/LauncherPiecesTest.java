package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static projekt.launcher.HomeScreenPartsTest.drawn;
import static projekt.launcher.HomeScreenPartsTest.prefs;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CachedLookupRegistry;
import com.android.launcher3.FolderShape;
import com.android.launcher3.LauncherState;
import com.android.launcher3.ListenableTask;
import com.android.launcher3.TargetAnnotation;
import com.android.launcher3.allapps.AllAppsRecyclerView;
import com.android.launcher3.notification.NotificationListener;
import com.android.launcher3.views.RecyclerViewFastScroller;

import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import projekt.launcher.views.CustomScrimView;

/** The launcher3 pieces the settings drive: notification dots, glow, folder shape, fast scroller; and library pieces. */
@RunWith(RobolectricTestRunner.class)
public class LauncherPiecesTest {
    /** The view as its parent draws it (a label's view scrolls its text: the parent undoes that). */
    private static Bitmap renderInParent(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-view.getLeft(), -view.getTop());
        ((View) view.getParent()).draw(canvas);
        return bitmap;
    }

    /** Whether any pixel inside the rectangle differs between the two pictures. */
    private static boolean differs(Bitmap a, Bitmap b, int left, int top, int right, int bottom) {
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void postedNotificationShowsADotAtThePlacementAndItsRemovalClearsIt() {
        TestApps.install("com.example.mail", "Mail");
        prefs().edit().putString("pref_icon_badging_placement", "bottom_left").commit();
        ProjektLauncher launcher = TestApps.startLauncher().get();
        ServiceController<NotificationListener> service = Robolectric.buildService(NotificationListener.class).create();
        NotificationListener listener = service.get();
        listener.onListenerConnected();
        BubbleTextView icon = IconsTest.iconOf(launcher, "Mail");
        Bitmap before = renderInParent(icon);

        Notification notification = new Notification.Builder(launcher, "mail")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle("New mail").build();
        StatusBarNotification sbn = new StatusBarNotification("com.example.mail", "com.example.mail", 1,
                null, 0, 0, notification, Process.myUserHandle(), null, 0);
        listener.onNotificationPosted(sbn);
        Bitmap dotted = renderInParent(icon);
        int size = icon.getIconSize();
        Rect bounds = new Rect((icon.getWidth() - size) / 2, icon.getPaddingTop(), 0, 0);
        bounds.right = bounds.left + size;
        bounds.bottom = bounds.top + size;
        assertTrue("dot in the bottom left corner", differs(before, dotted, bounds.left,
                bounds.centerY(), bounds.centerX(), bounds.bottom));
        assertFalse("nothing in the top right", differs(before, dotted, bounds.centerX() + size / 8,
                bounds.top, bounds.right, bounds.centerY() - size / 8));

        listener.onNotificationRemoved(sbn);
        assertFalse(differs(before, renderInParent(icon), 0, 0, icon.getWidth(), icon.getHeight()));
        service.destroy();
    }

    @Test
    public void glowOpacityDimsTheDrawersGlow() {
        prefs().edit().putBoolean("pref_enable_custom_gradient_glow", true)
                .putInt("pref_glow_opacity", 50)
                .putInt("pref_enable_custom_gradient_top_glow_color", Color.RED)
                .putInt("pref_enable_custom_gradient_bottom_glow_color", Color.RED).commit();
        ProjektLauncher launcher = TestApps.startLauncher().get();
        launcher.stateManager.goToState(LauncherState.ALL_APPS);
        View glow = ((CustomScrimView) launcher.scrimView).glowView;
        Bitmap bitmap = drawn(glow);
        // 50 % of 255, truncated
        assertEquals(127, Color.alpha(bitmap.getPixel(glow.getWidth() / 2, glow.getHeight() / 2)), 1);
    }

    @Test
    public void folderShapeFollowsTheIconShapeOverride() {
        String[] shapes = App.getInstance().getResources().getStringArray(R.array.x);
        prefs().edit().putString("pref_override_icon_shape", shapes[2]).commit();
        TestApps.startLauncher();
        assertEquals("RoundedSquare", FolderShape.current.tag);
        assertEquals(0f, FolderShape.current.ratio, 0f);

        prefs().edit().putString("pref_override_icon_shape", shapes[5]).commit();
        TestApps.startLauncher();
        assertEquals("TearDrop", FolderShape.current.tag);
    }

    @Test
    public void drawerFastScrollerShowsInTheIndicatorColourAndFollowsTheList() {
        for (int i = 0; i < 40; i++) {
            TestApps.install("com.example.app" + i, "App " + i);
        }
        prefs().edit().putBoolean("pref_drawer_scroll_indicator_toggle", true)
                .putInt("pref_drawer_scroll_indicator", Color.RED).commit();
        ProjektLauncher launcher = TestApps.startLauncher().get();
        launcher.stateManager.goToState(LauncherState.ALL_APPS);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerViewFastScroller scroller = launcher.findViewById(R.id.fs);
        int x = scroller.getWidth() - 2;
        int thumb = scroller.topOffset;
        Bitmap top = drawn(scroller);
        assertEquals(Color.RED, top.getPixel(x, thumb / 2));

        AllAppsRecyclerView list = launcher.findViewById(R.id.apps_list_view);
        list.scrollBy(0, list.computeVerticalScrollRange() - list.computeVerticalScrollExtent());
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bottom = drawn(scroller);
        assertNotEquals(Color.RED, bottom.getPixel(x, thumb / 2));
        assertEquals(Color.RED, bottom.getPixel(x, scroller.getHeight() - thumb / 2));
    }

    /** Play services' completion listener hears a failed task too; a map lookup reads its wrapper's map. */
    @Test
    public void libraryPiecesHandOnFailuresAndLookUpTheirMap() {
        List<Object> heard = new ArrayList<>();
        new ListenableTask<Object>(Runnable::run, heard::add).onComplete(Tasks.forException(new IOException()));
        assertEquals(1, heard.size());
        Map<String, String> map = Collections.singletonMap("k", "v");
        TargetAnnotation owner = () -> String.class;
        assertEquals("v", new CachedLookupRegistry(() -> map, owner, "k", "getK()Ljava/lang/String;").get("k"));
    }
}
