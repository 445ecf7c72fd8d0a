/*
 * Holds the application context in static fields so that code without a Context can read strings,
 * colours and resources. initContext must run first: until it does, appContext is null, so
 * getString, getFormattedString and getResources throw while getAppContext returns null.
 */
package com.ixnolin.heji.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;

public class Cxt {
    public static Context appContext;
    public static Resources resources;

    public static Context getAppContext() {
        return appContext;
    }

    public static void initContext(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Walks down the chain of ContextWrapper base contexts until it reaches an Activity, and
     * throws when the chain ends without one.
     */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("The View's Context is not an Activity.");
    }

    public static int getColor(int colorRid) {
        return getResources().getColor(colorRid);
    }

    public static Resources getResources() {
        // Cached on first use from appContext.
        if (resources == null) {
            resources = appContext.getResources();
        }
        return resources;
    }

    public static String getString(int id) {
        return appContext.getString(id);
    }

    public static String getFormattedString(int id,Object... args){
        return appContext.getString(id,args);
    }
}
