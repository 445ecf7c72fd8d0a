/*
 * Service that passes sale push messages on to the shared PushMsgManager. Each start hands its
 * intent to handleSaleMsgIntent. That method forwards the NORMAL_KEY string extra when it is
 * present.
 */
package com.ixnolin.heji.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixnolin.heji.hjpush.PushMsgManager;

public class SaleMsgHandlerService extends Service {

    public PushMsgManager pushManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before any onStartCommand, so pushManager is set before it is used below.
        pushManager = PushMsgManager.getInstance();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleSaleMsgIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    public final void handleSaleMsgIntent(Intent intent) {
        // A null intent, or one without NORMAL_KEY, is ignored.
        if (intent != null && intent.hasExtra("NORMAL_KEY")) {
            String messageInfo = intent.getStringExtra("NORMAL_KEY");
            pushManager.receiveMsg(messageInfo);
        }
    }
}
