package com.ixnolin.heji.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;
import java.util.List;

/**
 * Turns messages into MessengerService start intents. context must be set before any message is
 * handled.
 */
public class MessageHandler extends Handler {
    public Context context;

    @Override
    public void handleMessage(Message msg) {
        try {
            // Only what 1 and 2 are handled; other values are ignored.
            switch (msg.what) {
                case 1:
                    Intent intent1 = new Intent(context, MessengerService.class);
                    // obj must be a List that is also Serializable. A wrong type fails the cast
                    // and is only printed below.
                    List notifyNumMapList = (List) msg.obj;
                    intent1.putExtra("msg_tag", 1);
                    intent1.putExtra("notifyNum", (Serializable) notifyNumMapList);
                    context.startService(intent1);
                    break;
                case 2:
                    Intent intent2 = new Intent(context, MessengerService.class);
                    // obj must be a non-null Boolean; unboxing null throws.
                    boolean customerservice = (boolean) msg.obj;
                    intent2.putExtra("msg_tag", 2);
                    intent2.putExtra("customerservice", Boolean.valueOf(customerservice));
                    context.startService(intent2);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
