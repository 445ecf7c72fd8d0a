package com.ixnolin.heji.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.Serializable;
import java.util.List;

public class MessengerService extends Service {

    /**
     * Relays the extras from MessageHandler as a broadcast with action com.prirarix.obleto.service.
     * Tag 1 carries notifyNum and tag 2 carries customerservice. Any other tag, including a
     * missing one read as 0, sends nothing.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        if (intent != null) {
            int msg_tag = intent.getIntExtra("msg_tag", 0);
            if (msg_tag == 1) {
                Intent broadcast = new Intent();
                List notifyNumMapList = (List) intent.getSerializableExtra("notifyNum");
                broadcast.putExtra("msg_tag", 1);
                broadcast.putExtra("notifyNum", (Serializable) notifyNumMapList);
                broadcast.setAction("com.prirarix.obleto.service");
                sendBroadcast(broadcast);
            } else if (msg_tag == 2) {
                Intent broadcast = new Intent();
                // The Boolean put by MessageHandler is read back as Serializable, so the extra
                // must be present for unboxing to succeed.
                boolean customerservice = (boolean) intent.getSerializableExtra("customerservice");
                broadcast.putExtra("msg_tag", 2);
                broadcast.putExtra("customerservice", Boolean.valueOf(customerservice));
                broadcast.setAction("com.prirarix.obleto.service");
                sendBroadcast(broadcast);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
