package com.android.launcher3;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Something to do in the launcher once it shows: put on a HOME intent, the launcher runs it when
 * the intent reaches it.
 */
public abstract class LauncherAction {
    public static final String EXTRA_ACTION = "launcher_action";

    /** Runs the action in the launcher; animated is false when the launcher was not showing. */
    public abstract boolean onLaunch(Launcher launcher, boolean animated);

    /** Puts this action on the intent. */
    public void modifyIntent(Intent intent) {
        Bundle extras = new Bundle();
        extras.putBinder(EXTRA_ACTION, new ActionBinder(this));
        intent.putExtras(extras);
    }

    /** The action put on the intent, or null. */
    public static LauncherAction fromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        IBinder binder = extras == null ? null : extras.getBinder(EXTRA_ACTION);
        return binder instanceof ActionBinder ? ((ActionBinder) binder).action : null;
    }

    /** Carries the action inside the process. */
    static final class ActionBinder extends Binder {
        final LauncherAction action;

        ActionBinder(LauncherAction action) {
            this.action = action;
        }
    }
}
