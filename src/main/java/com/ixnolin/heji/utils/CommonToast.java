/*
 * Gives the app one toast entry point with several shorthands. Every public variant ends in
 * show(context, message, duration, iconType). That method drops a null context or an empty
 * message, then posts the work through GoHandler. The toast currently shown is held by
 * CommonTools' getter and setter, and the cancel and replace steps both run inside the one posted
 * runnable.
 */
package com.ixnolin.heji.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixnolin.heji.view.YJToast;
import com.prirarix.utils.GoHandler;

/**
 * The app's toasts, shown with YJToast on the main thread; a new toast replaces the one on screen.
 */
public final class CommonToast {

    /** YJToast's icon types: none, success, warning. */
    public static final int ICON_NONE = -1;
    public static final int ICON_SUCCESS = 0;
    public static final int ICON_WARNING = 1;

    private CommonToast() {
    }

    public static void showShortToast(String message) {
        // The shorthand variants use the application context, so they can be called without an
        // Activity.
        show(Cxt.getAppContext(), message, Toast.LENGTH_SHORT, ICON_NONE);
    }

    public static void showToast(String message) {
        showShortToast(message);
    }

    public static void show(String message) {
        showShortToast(message);
    }

    public static void showResToast(int resId) {
        showShortToast(Cxt.getString(resId));
    }

    public static void showLongToast(String message) {
        show(Cxt.getAppContext(), message, Toast.LENGTH_LONG, ICON_NONE);
    }

    public static void showCenteredToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT, ICON_NONE);
    }

    public static void showError(String message) {
        show(Cxt.getAppContext(), message, Toast.LENGTH_SHORT, ICON_WARNING);
    }

    public static void show(final Context context, final String message, final int duration, final int iconType) {
        // Null contexts and null or empty messages return here, before anything is posted.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        GoHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (CommonTools.getToast() != null) {
                    CommonTools.getToast().cancel();
                }
                // The toast is built from the given context's application context, so it does not
                // hold on to an Activity.
                YJToast.Build build = new YJToast.Build(context.getApplicationContext()).setMessage(message);
                build.duration = duration;
                build.iconType = iconType;
                CommonTools.setToast(build.build());
                CommonTools.getToast().show();
            }
        });
    }
}
