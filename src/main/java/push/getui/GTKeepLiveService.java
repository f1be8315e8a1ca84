/*
 * Hands both binding and start requests to the SDK's GTServiceManager; onBind returns no binder,
 * and START_NOT_STICKY keeps the system from recreating the service after a kill.
 */
package push.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.GTServiceManager;

public class GTKeepLiveService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        GTServiceManager.getInstance().onServiceCreate(this, intent);
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        GTServiceManager.getInstance().onServiceCreate(this, intent);
        return START_NOT_STICKY;
    }
}
