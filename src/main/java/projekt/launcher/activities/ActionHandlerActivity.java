/*
 * Receives START_ACTION intents and runs the action named in the "action" extra in one of two
 * ways. Six named actions are forwarded to this package's home activity with an ActionLauncher
 * that carries the intent extras, and its onLaunch runs them through Companion.runAction. Any
 * other action runs right away through SwipeActions.runSwipeAction, aimed at the screen centre.
 * Companion.createActionIntent builds the intent shape that onCreate accepts. The activity
 * finishes on every path, including a wrong intent action or a missing extra.
 */
package projekt.launcher.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.android.launcher3.DeviceProfile;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAction;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.BaseLauncherActivity;
import com.android.launcher3.SwipeActions;

import projekt.launcher.R;

/**
 * Handles START_ACTION intents, either by handing the action to the launcher
 * or by running it directly.
 */
public final class ActionHandlerActivity extends BaseLauncherActivity {

    /**
     * Single shared instance through which ActionLauncher and other callers reach runAction and
     * createActionIntent.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // An intent with any other action skips all handling and falls through to finish.
        if (Intrinsics.areEqual(intent.getAction(), "projekt.launcher.action.START_ACTION")) {
            String action = this.getIntent().getStringExtra("action");

            // A missing "action" extra likewise does nothing except finish.
            if (action != null) {
                Intrinsics.checkNotNullExpressionValue(action, "action");
                Intrinsics.checkNotNullParameter(action, "action");
                // These actions are run by the launcher once it is brought to the front
                boolean isLauncherAction;
                switch (action) {
                    case "show_overview":
                    case "default_page":
                    case "hide_content":
                    case "show_iconpack":
                    case "app_search":
                    case "all_apps":
                        isLauncherAction = true;
                        break;
                    default:
                        isLauncherAction = false;
                }

                if (isLauncherAction) {
                    Intent start = this.getIntent();
                    Intrinsics.checkNotNullExpressionValue(start, "intent");
                    Bundle extras = start.getExtras();
                    Intrinsics.checkNotNull(extras);
                    Intrinsics.checkNotNullExpressionValue(extras, "intent.extras!!");
                    // The whole extras bundle is wrapped, so the launcher later reads both the
                    // "action" and the optional "package" values from it.
                    LauncherAction actionLauncher = new ActionLauncher(extras);

                    // The HOME intent is limited to this package, so another home app is never
                    // chosen to receive the action.
                    Intent home = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME").setPackage("projekt.launcher").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The ActionLauncher is handed the home intent before it starts, so the
                    // launcher can invoke onLaunch once it is in front.
                    actionLauncher.modifyIntent(home);
                    this.startActivity(home);
                } else {

                    Intent dIntent = getIntent();
                    Intrinsics.checkNotNullExpressionValue(dIntent, "intent");
                    Bundle data = dIntent.getExtras();
                    Intrinsics.checkNotNull(data);
                    Intrinsics.checkNotNullExpressionValue(data, "intent.extras!!");
                    String gAction = data.getString("action");
                    Intrinsics.checkNotNull(gAction);
                    Intrinsics.checkNotNullExpressionValue(gAction, "data.getString(EXTRA_ACTION)!!");
                    String gPackage = data.getString("package");
                    // A missing package becomes an empty string, so runSwipeAction always receives
                    // a non-null package.
                    if (gPackage == null) {
                        gPackage = "";
                    }

                    Intrinsics.checkNotNullExpressionValue(gPackage, "data.getString(EXTRA_PACKAGE) ?: \"\"");
                    Context context = this;
                    DeviceProfile deviceProfile = LauncherAppState.getInstance(context).getDeviceProfile(context);
                    // The point passed is the screen centre; a 1080 by 2340 profile gives (540.0,
                    // 1170.0). A false return means the action did not run and shows a short
                    // toast.
                    if (!SwipeActions.runSwipeAction(context, gAction, gPackage, false, new PointF(deviceProfile.widthPx / 2.0F, deviceProfile.heightPx / 2.0F), true)) {
                        Toast.makeText(context, R.string.as, Toast.LENGTH_SHORT).show();
                    }
                }
            }

        }

        // Reached on every path, so this activity never stays on screen.
        this.finish();
    }

    /**
     * Launcher action holding the original START_ACTION extras until the launcher calls onLaunch.
     */
    public static final class ActionLauncher extends LauncherAction {
        public final Bundle extras;

        public ActionLauncher(Bundle data) {
            super();
            Intrinsics.checkNotNullParameter(data, "data");
            this.extras = data;
        }

        @Override
        public boolean onLaunch(Launcher launcher, boolean animated) {
            Intrinsics.checkNotNullParameter(launcher, "launcher");
            ActionHandlerActivity.Companion.runAction(ActionHandlerActivity.Companion, launcher, this.extras);
            // Reports success even when runSwipeAction fails; in that case only the toast tells
            // the user.
            return true;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Repeats the direct branch of onCreate. A null "action" entry makes checkNotNull throw,
         * and a missing package becomes "".
         */
        public static final void runAction(Companion companion, Context context, Bundle data) {
            String action = data.getString("action");
            Intrinsics.checkNotNull(action);
            Intrinsics.checkNotNullExpressionValue(action, "data.getString(EXTRA_ACTION)!!");
            String pkg = data.getString("package");
            String launchPackage = pkg != null ? pkg : "";
            Intrinsics.checkNotNullExpressionValue(launchPackage, "data.getString(EXTRA_PACKAGE) ?: \"\"");
            DeviceProfile deviceProfile = LauncherAppState.getInstance(context).getDeviceProfile(context);
            if (!SwipeActions.runSwipeAction(context, action, launchPackage, false, new PointF(deviceProfile.widthPx / 2.0F, deviceProfile.heightPx / 2.0F), true)) {
                Toast.makeText(context, R.string.as, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Builds the intent that onCreate handles, limited to this package. launchPackage may be
         * null, and the receiver then treats it as an empty string.
         */
        public final Intent createActionIntent(String action, String launchPackage) {
            Intrinsics.checkNotNullParameter(action, "action");
            Intent startAction = (new Intent("projekt.launcher.action.START_ACTION")).setPackage("projekt.launcher").putExtra("action", action).putExtra("package", launchPackage);
            Intrinsics.checkNotNullExpressionValue(startAction, "Intent(ACTION)\n         \u2026A_PACKAGE, launchPackage)");
            return startAction;
        }
    }
}
