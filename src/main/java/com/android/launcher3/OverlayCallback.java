package com.android.launcher3;

import android.os.IInterface;

/** The launcher's side of the overlay connection, handed to the overlay as a binder. */
public interface OverlayCallback extends IInterface {
}
