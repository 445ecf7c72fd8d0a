/*
 * Stand-in for the ThinkingData analytics SDK (com.thinking.analyselibrary), which no registry
 * serves. It keeps the app id, server URL, logged-in account and the tracked events in memory
 * instead of sending them.
 */
package com.thinking.analyselibrary;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ThinkingAnalyticsSDK {

    public static ThinkingAnalyticsSDK instance;

    public final String appId;
    public final String serverUrl;
    public String loginId;
    public final List<Event> events = new ArrayList<>();

    public ThinkingAnalyticsSDK(String appId, String serverUrl) {
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        if (instance == null) {
            instance = new ThinkingAnalyticsSDK(appId, serverUrl);
        }
        return instance;
    }

    /** The instance made by sharedInstance(context, appId, serverUrl); until then one without a server. */
    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context) {
        return sharedInstance();
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance() {
        if (instance == null) {
            instance = new ThinkingAnalyticsSDK("", "");
        }
        return instance;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        events.add(new Event(eventName, properties, loginId));
    }

    public synchronized void login(String loginId) {
        this.loginId = loginId;
    }

    public synchronized void logout() {
        this.loginId = null;
    }

    public static class Event {
        public final String name;
        public final JSONObject properties;
        public final String loginId;

        public Event(String name, JSONObject properties, String loginId) {
            this.name = name;
            this.properties = properties;
            this.loginId = loginId;
        }
    }
}
