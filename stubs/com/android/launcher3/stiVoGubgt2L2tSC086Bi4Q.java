package com.android.launcher3;

import android.app.Activity;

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
}
