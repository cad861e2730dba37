package com.android.launcher3;

import java.util.ArrayList;

/** The loads of widgets being picked for the home screen, each told when to start or stop. */
public class WidgetController {
    public final ArrayList<Listener> listeners = new ArrayList<>();

    /** Loads a widget's view while it is picked, and lets it go when the pick ends. */
    public interface Listener {
        void releaseWidget();

        void onWidgetReady(WidgetEvent.AbstractBuilder drawable, GestureSettings forListener);
    }
}
