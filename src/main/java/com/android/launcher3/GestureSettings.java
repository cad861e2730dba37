/*
 * Mutable gesture configuration holding an enabled flag, an anchor point, a zoom factor and a
 * listener. The defaults are disabled, no anchor, no listener and zoom 1.0. The listener receives
 * start, per-step progress and settle callbacks.
 */
package com.android.launcher3;

import android.graphics.Point;

public class GestureSettings {

    public boolean enabled = false;
    public Point anchor = null;
    public GestureSettings.Listener callback = null;
    public float zoom = 1.0f;

    public interface Listener {

        public void onStart(WidgetEvent.Listener listener);

        public boolean onProgress(double deltaDistance);

        public void onSettle(WidgetEvent.Listener listener, boolean accepted);

    }

}
