/*
 * Reads the active network from ConnectivityManager and reduces it to a yes or no answer or one of
 * three type codes.
 */
package com.ixnolin.heji.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * getNetworkType：移动数据
     */
    public static final int NETWORK_MOBILE = 0;
    /**
     * getNetworkType：WiFi
     */
    public static final int NETWORK_WIFI = 1;
    /**
     * getNetworkType：没有网络
     */
    public static final int NETWORK_NONE = 2;

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // isConnected excludes a network that is still connecting.
        return info != null && info.isConnected();
    }

    /**
     * @return NETWORK_WIFI、NETWORK_MOBILE 或 NETWORK_NONE
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than TYPE_WIFI, such as mobile or ethernet, reports
        // NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is missing or no default network exists; both callers then report
        // no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
