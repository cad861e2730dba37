/*
 * Handles one incoming intent and then closes itself. With no data URI, a non-empty query extra is
 * turned into a search intent. With a URI, `AppSearchProvider.fromUri` resolves it to a search
 * result, which is launched and then recorded through a `PredictionContainer`. In safe mode a
 * target that is not a system app is refused with a toast, and any exception shows an error toast
 * instead.
 */
package projekt.launcher.activities.google;

import android.app.SearchManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.launcher3.ActionBarHelper;
import com.android.launcher3.AppSearchResult;
import com.android.launcher3.BaseActivity;
import com.android.launcher3.IntentFactory;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LaunchItem;
import com.android.launcher3.PredictionContainer;
import com.android.launcher3.compat.LauncherAppsCompat;

import projekt.launcher.R;
import projekt.launcher.providers.google.search.AppSearchProvider;

/**
 * Special {@link android.app.Activity} that launches targets from {@link AppSearchProvider}
 */
public class AppLaunchActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the inherited `mDeviceProfile` from the shared `LauncherAppState` before any
        // launch work.
        mDeviceProfile = LauncherAppState.getInstance(this).getDeviceProfile(this);
        Uri uri = getIntent().getData();
        if (uri == null) {
            // fall back to a search intent if there's a query extra
            final String query = getIntent().getStringExtra(SearchManager.QUERY);
            if (!TextUtils.isEmpty(query)) {
                startActivity(IntentFactory.createSearchIntent(this, query));
            }
        } else {
            // otherwise launch the target which sent us here
            try {
                AppSearchResult result = AppSearchProvider.fromUri(uri, this);
                LaunchItem item = new LaunchItem(result);
                // While the device is in safe mode, a target that is not a system app only shows
                // the toast; nothing is launched or reported.
                if (getPackageManager().isSafeMode() &&
                        !ActionBarHelper.isSystemApp(this, item.intent)) {
                    Toast.makeText(this, R.string.t2, Toast.LENGTH_SHORT).show();
                } else {
                    // A result for the running user starts directly. Other profiles go through
                    // `LauncherAppsCompat` with the result's component and user, passing the
                    // intent's source bounds.
                    if (result.user.equals(Process.myUserHandle())) {
                        startActivity(item.intent);
                    } else {
                        LauncherAppsCompat.getInstance(this).startActivityForProfile(
                                result.component, result.user, getIntent().getSourceBounds(), null);
                    }
                    // report the launch with its prediction rank, or -1 if none was given
                    View fakeItemView = new View(this);
                    fakeItemView.setTag(item);
                    // A `predictionRank` of "3" gives rank 3, and a missing or empty one gives -1.
                    // A non-numeric value throws into the catch below, after the launch has
                    // already happened.
                    String fromString = uri.getQueryParameter("predictionRank");
                    new PredictionContainer(this, TextUtils.isEmpty(fromString) ? -1 : Integer.parseInt(fromString))
                            .addView(fakeItemView);
                }
            } catch (Exception e) {
                // Reached when the URI cannot be resolved, the launch fails, or the rank does not
                // parse.
                Toast.makeText(this, R.string.as, Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on every path, so this activity never stays on screen.
        finish();
    }
}
