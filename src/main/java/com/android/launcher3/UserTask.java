package com.android.launcher3;

import android.os.UserHandle;

/** A change to the apps of one user, for the model to apply. */
public class UserTask {
    /** The apps of the user are loaded again, for instance after one was hidden. */
    public static final int OP_RELOAD = 8;

    public final int op;
    public final UserHandle user;

    public UserTask(int op, UserHandle user) {
        this.op = op;
        this.user = user;
    }
}
