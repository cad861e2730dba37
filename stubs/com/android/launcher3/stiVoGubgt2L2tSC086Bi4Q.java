package com.android.launcher3;

import android.app.Activity;
import android.os.RemoteException;

/**
 * Stand-in for the client of the Google app's overlay (the feed left of the home screen). The
 * overlay is another program, absent from this host: the client never connects, so its overlay
 * (YKVicCvkXt) stays null until a connection hands one over.
 */
public class stiVoGubgt2L2tSC086Bi4Q {
    public final Activity activity;
    /** The connected overlay, or null. */
    public HMwHZKshQE78e7agT91mZTo2JwF7 YKVicCvkXt;

    public stiVoGubgt2L2tSC086Bi4Q(Activity activity) {
        this.activity = activity;
    }

    /** Scrolls to the overlay's page (1) or back to the launcher (0): only a connected overlay opens. */
    public void scrollToPage(int page) throws RemoteException {
        if (YKVicCvkXt != null && page == 1) {
            YKVicCvkXt.openOverlay(1);
        } else if (YKVicCvkXt != null) {
            YKVicCvkXt.GbbhWKXfZq0w5G0rhxhBf2(1);
        }
    }
}
