// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager), which no registry here serves.
// There is no push server here: the manager keeps what the app gives it, and deliverClientId and
// deliverMessage stand in for the server, handing a client id or a message to the app's
// registered GTIntentService.
package com.igexin.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * The app's handle on the push service.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<?> pushServiceClass;
    private Class<? extends GTIntentService> intentServiceClass;
    private String alias;
    private String clientId;
    private String deliveredTaskId;
    private String deliveredMessageId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the app's push service class; the other calls need this first.
     */
    public synchronized void initialize(Context context, Class<?> userServiceClass) {
        this.pushServiceClass = userServiceClass;
    }

    /**
     * Keeps the service that receives client ids and messages.
     */
    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        this.intentServiceClass = serviceClass;
    }

    /**
     * Binds the alias to this device; false before initialize or for an empty alias.
     */
    public synchronized boolean bindAlias(Context context, String alias) {
        if (pushServiceClass == null || TextUtils.isEmpty(alias)) {
            return false;
        }
        this.alias = alias;
        return true;
    }

    /**
     * Unbinds the alias; false when it is not the bound one.
     */
    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias == null || !alias.equals(this.alias)) {
            return false;
        }
        this.alias = null;
        return true;
    }

    /**
     * Reports what the app did with a message; true only for the message last delivered.
     */
    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return taskId != null && taskId.equals(deliveredTaskId) && messageId != null && messageId.equals(deliveredMessageId);
    }

    /**
     * Stand-in for the server assigning this device a client id: keeps it and hands it to the
     * registered intent service. Returns false when no service is registered yet.
     */
    public synchronized boolean deliverClientId(Context context, String clientId) {
        this.clientId = clientId;
        return startIntentService(context, new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }

    /**
     * Stand-in for the server pushing a pass-through message: hands it to the registered intent
     * service. Returns false when no service is registered yet.
     */
    public synchronized boolean deliverMessage(Context context, String taskId, String messageId, byte[] payload) {
        Intent intent = new Intent()
                .putExtra(GTIntentService.EXTRA_APP_ID, appId(context))
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId)
                .putExtra(GTIntentService.EXTRA_TASK_ID, taskId)
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, messageId)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload);
        if (!startIntentService(context, intent)) {
            return false;
        }
        deliveredTaskId = taskId;
        deliveredMessageId = messageId;
        return true;
    }

    private boolean startIntentService(Context context, Intent intent) {
        if (intentServiceClass == null) {
            return false;
        }
        intent.setComponent(new ComponentName(context, intentServiceClass));
        return context.startService(intent) != null;
    }

    /**
     * The app id that the manifest gives the push service, as GETUI_APPID meta-data.
     */
    private static String appId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData != null ? metaData.getString("GETUI_APPID") : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
