/*
 * Stand-in for the Sesame search app's bridge library (ninja.sesame.lib.bridge.v1), another app's
 * library that no registry serves. It connects only when the Sesame app itself is installed on the
 * device, and then tells the listener so; it never talks to that app.
 */
package ninja.sesame.lib.bridge.v1;

import android.content.Context;
import android.content.pm.PackageManager;

public final class SesameFrontend {
    public static final String SESAME_PACKAGE = "ninja.sesame.app.edge";

    private static boolean connected;

    private SesameFrontend() {
    }

    public static void init(Context context, SesameInitOnComplete listener) {
        boolean installed;
        try {
            context.getPackageManager().getApplicationInfo(SESAME_PACKAGE, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        connected = installed;
        if (listener != null) {
            if (installed) {
                listener.onConnect();
            } else {
                listener.onDisconnect();
            }
        }
    }

    public static boolean isConnected() {
        return connected;
    }
}
