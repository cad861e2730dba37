/*
 * Starts an activity that closes itself as soon as it is created. Callers use the static start
 * method from any context.
 */
package projekt.launcher.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.launcher3.BaseLauncherActivity;

/**
 * This activity automatically finishes when started.
 */
public class KustomAutoFinishActivity extends BaseLauncherActivity {

    public static void start(Context context) {
        Intent startIntent = new Intent(context, KustomAutoFinishActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed when the context passed in is not an activity.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

}
