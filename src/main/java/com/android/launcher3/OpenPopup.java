package com.android.launcher3;

import com.android.launcher3.views.OptionsPopupView;

import projekt.launcher.R;

/** A popup of the launcher that is open; making it active again closes it, as a tap would. */
public class OpenPopup {
    /** The types of popup: the home screen's options popup. */
    public static final int TYPE_OPTIONS_POPUP = 2;

    public final Launcher launcher;

    public OpenPopup(Launcher launcher) {
        this.launcher = launcher;
    }

    /** The open popup of one of the types, or null when none is open. */
    public static OpenPopup create(Launcher launcher, int types) {
        boolean open = (types & TYPE_OPTIONS_POPUP) != 0
                && launcher.rootView.findViewById(R.id.options_popup) != null;
        return open ? new OpenPopup(launcher) : null;
    }

    public void setActive(boolean animate) {
        OptionsPopupView.closeOpenPopup(launcher);
    }
}
