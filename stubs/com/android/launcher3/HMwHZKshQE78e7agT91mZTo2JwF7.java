package com.android.launcher3;

import android.os.RemoteException;

/**
 * Stand-in for the Google app's overlay interface (the feed left of the home screen), which is
 * another program reached over binder; only the calls the launcher makes here: closing and
 * opening the overlay, with an animation duration in the options (duration << 2 | 1) or 0 for at
 * once.
 */
public interface HMwHZKshQE78e7agT91mZTo2JwF7 {
    void GbbhWKXfZq0w5G0rhxhBf2(int options) throws RemoteException;

    void openOverlay(int options) throws RemoteException;
}
