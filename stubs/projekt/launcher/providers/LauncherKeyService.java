package projekt.launcher.providers;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import projekt.launcher.App;

/**
 * Stand-in for the launcher's key service, which asks the licence server about the last licence
 * answer. No licence server can be had here: it always refuses, so the launcher stays unlicensed.
 */
public class LauncherKeyService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        App.getSettingsManager().setLicensed(false);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
