/*
 * An Activity subclass with no members of its own; it adds no behavior.
 */
package projekt.launcher;

import android.app.Activity;

public class ProjektDummyLauncher extends Activity {
    // empty class
}
