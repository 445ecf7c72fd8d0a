// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), which no registry here serves. QQ is
// an outside app that is not here, so every request is answered as when QQ is not installed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Entry point of the QQ SDK for one app id.
 */
public class Tencent {
    /**
     * The code the SDK reports when QQ is missing from the phone.
     */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /**
     * Sharing goes through the QQ app; without it the listener gets an error at once.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed",
                    "app id " + appId + " in " + context.getPackageName()));
        }
    }
}
