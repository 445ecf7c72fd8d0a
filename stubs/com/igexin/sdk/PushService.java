// Stand-in for the Getui push SDK (com.igexin.sdk.PushService), which no registry here serves.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the app declares for the push connection and hands to PushManager.initialize.
 * There is no push server here, so it holds no connection and offers no binding.
 */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
