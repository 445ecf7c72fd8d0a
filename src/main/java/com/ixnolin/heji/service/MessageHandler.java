/*
 * Handler that turns two kinds of message into starts of MessengerService. The message payload is
 * copied into intent extras, with the message code passed as msg_tag. context must be assigned
 * before any message arrives.
 */
package com.ixnolin.heji.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;
import java.util.List;

public class MessageHandler extends Handler {
    public Context context;

    @Override
    public void handleMessage(Message msg) {
        try {
            // Only codes 1 and 2 are handled; any other what value is ignored.
            switch (msg.what) {
                case 1:
                    Intent notifyNumIntent = new Intent(context, MessengerService.class);
                    // msg.obj must be a List that is also Serializable, or the cast fails.
                    List notifyNumMapList = (List) msg.obj;
                    notifyNumIntent.putExtra("msg_tag", 1);
                    notifyNumIntent.putExtra("notifyNum", (Serializable) notifyNumMapList);
                    context.startService(notifyNumIntent);
                    break;
                case 2:
                    Intent customerServiceIntent = new Intent(context, MessengerService.class);
                    // A null or non-Boolean obj throws here; the catch below logs it and nothing
                    // is sent.
                    boolean customerservice = (boolean) msg.obj;
                    customerServiceIntent.putExtra("msg_tag", 2);
                    customerServiceIntent.putExtra("customerservice", Boolean.valueOf(customerservice));
                    context.startService(customerServiceIntent);
                    break;
            }
        } catch (Exception e) {
            // Every failure in either case is only printed, so the handler keeps running.
            e.printStackTrace();
        }
    }
}
