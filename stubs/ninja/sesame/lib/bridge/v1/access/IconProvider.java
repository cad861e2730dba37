/*
 * Stand-in for the Sesame bridge library's icon provider: it names the content Uri under which a
 * cached icon file is shared with the Sesame app.
 */
package ninja.sesame.lib.bridge.v1.access;

import android.net.Uri;

import java.io.File;

public final class IconProvider {
    public static final String AUTHORITY = "projekt.launcher.sesame_icons";

    private IconProvider() {
    }

    /** The Uri of a cached icon file, or null when there is no file. */
    public static Uri getUriForFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        return new Uri.Builder().scheme("content").authority(AUTHORITY)
                .appendPath(file.getName()).build();
    }
}
