/*
 * Owns the ThinkingAnalyticsSDK session: initReport stores the Context that YJReportTrack passes
 * with every event and creates the SDK instance, after which loginUser and logoutAnalytics act on
 * that instance through the no-argument sharedInstance(). Every method catches and prints its
 * exceptions.
 */
package com.obleto.report.news;

import android.content.Context;
import android.text.TextUtils;

import com.thinking.analyselibrary.ThinkingAnalyticsSDK;

/**
 * 入口
 * 1.接入ta模块,初始化上下文
 * 2.登录成功
 * 3.退出登录
 */
public class YJReportUtils {
    /**
     * Null until initReport runs; YJReportTrack reads it on every event.
     */
    public static Context appContext;

    public static void logoutAnalytics() {
        try {
            ThinkingAnalyticsSDK.sharedInstance().logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return appContext;
    }

    public static void initReport(Context context, String accountId, String serverUrl) {
        try {

            String info = "context=" + context + ",url=" + serverUrl + "; init report";
            // 初始化Context
            appContext = context;
            //初始化统计SDK
            ThinkingAnalyticsSDK.sharedInstance(context, accountId, TextUtils.isEmpty(serverUrl) ? "http://ta.analytics.example" : serverUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loginUser(String user) {
        try {

            // A null or empty user skips the login call.
            if (!TextUtils.isEmpty(user)) {
                ThinkingAnalyticsSDK.sharedInstance().login(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
