/*
 * Stand-in for the Sesame bridge library's relay activity: it starts the shortcut that a relay
 * intent names (LauncherUtils.buildRelayUris writes those intents) and closes.
 */
package ninja.sesame.lib.bridge.v1.access;

import android.app.Activity;
import android.os.Bundle;

import com.android.launcher3.LauncherUtils;

public class RelayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherUtils.startRelayShortcut(this, getIntent());
        finish();
    }
}
