/*
 * Extends the overview callbacks so that, after the base class closes its windows, the launcher's
 * overlay client is sent one of two integer codes depending on the launcher's visibility. Each
 * missing link from launcher to overlay ends the method early, and remote failures are swallowed.
 */
package projekt.launcher;

import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.Keep;

import com.android.launcher3.HMwHZKshQE78e7agT91mZTo2JwF7;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.stiVoGubgt2L2tSC086Bi4Q;
import com.android.quickstep.OverviewCallbacks;

public class HyperionOverviewCallbacks extends OverviewCallbacks {

  /**
   * The context is ignored; all state is read from LauncherAppState when a callback runs.
   */
  @Keep public HyperionOverviewCallbacks(Context context) {

  }

  @Override public void closeAllWindows() {
    super.closeAllWindows();

    final ProjektLauncher launcher = (ProjektLauncher) LauncherAppState.getInstanceNoCreate()
        .launcher;
    if (launcher == null) {
      return;
    }

    final stiVoGubgt2L2tSC086Bi4Q renderer = launcher.overlayHolder.client;
    if (renderer == null) {
      return;
    }

    // Notify the overlay depending on whether the launcher is visible
    if (launcher.isStarted() && !launcher.isForceInvisible()) {
      final HMwHZKshQE78e7agT91mZTo2JwF7 overlay = renderer.YKVicCvkXt;
      if (overlay == null) {
        return;
      }
      try {
        // A RemoteException ends the call quietly, after the windows were already closed by super.
        overlay.GbbhWKXfZq0w5G0rhxhBf2(601);
      } catch (RemoteException exception) {
        // Failed remote calls are ignored
      }
    } else {
      final HMwHZKshQE78e7agT91mZTo2JwF7 overlay = renderer.YKVicCvkXt;
      if (overlay == null) {
        return;
      }
      try {
        overlay.GbbhWKXfZq0w5G0rhxhBf2(0);
      } catch (RemoteException exception) {
        // Failed remote calls are ignored
      }
    }
  }
}
