/*
 * Sends analytics events to ThinkingAnalyticsSDK under the names click_list, exposure, others and
 * page_load, converting each map or argument list into a JSONObject first. Every call takes the
 * Context from YJReportUtils.getContext(), so YJReportUtils.initReport must have run beforehand.
 * The shared defaultPageId fills page_id for click, exposure and map-based others events that lack
 * one, and prefixes area ids in resolveAreaId. Each method catches and prints its exceptions, so a
 * reporting failure never reaches the caller.
 */
package com.obleto.report.news;

import android.text.TextUtils;

import com.thinking.analyselibrary.ThinkingAnalyticsSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class YJReportTrack {
    /**
     * 默认页面id,事件未带page_id时使用
     */
    public volatile static String defaultPageId = "";

    /**
     * Each track method reads the field when it runs, so the new value only affects events sent
     * after this call.
     */
    public static void setDefaultPageId(String defaultPageId) {
        YJReportTrack.defaultPageId = defaultPageId;
    }

    public static void trackClick(Map<String, String> kvs) {
        try {
            // Null or empty maps are skipped without sending anything.
            if (kvs != null && !kvs.isEmpty()) {
                JSONObject json = new JSONObject(kvs);
                if (!json.has("page_id")) {
                    json.put("page_id", "" + defaultPageId);
                }
                ThinkingAnalyticsSDK.sharedInstance(YJReportUtils.getContext())
                        .track("click_list", json);
                logJsonData(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackExposure(Map<String, String> kvs) {
        try {
            if (kvs != null && !kvs.isEmpty()) {
                JSONObject json = new JSONObject(kvs);
                if (!json.has("page_id")) {
                    json.put("page_id", "" + defaultPageId);
                }
                ThinkingAnalyticsSDK.sharedInstance(YJReportUtils.getContext())
                        .track("exposure", json);
                logJsonData(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes an empty point id, which resolveAreaId turns into an empty area_id.
     */
    public static void trackOperation(String operationName) {
        trackOperationDetail(defaultPageId, "", operationName, "", "", "");
    }

    public static void trackPointEvent(String pageId, String pointId) {
        Map<String, String> datasMap = new HashMap<String, String>() {{
            put("page_id", pageId);
            put("point_id", pointId);
        }};
        YJReportTrack.trackOthers(datasMap);
    }

    /**
     * Unlike the map-based methods this always sends, even with all arguments empty, and puts
     * page_id as given without falling back to defaultPageId.
     */
    public static void trackOperationDetail(String pageId, String pointId, String operationName, String operationParam, String name, String listIndex) {
        try {
            JSONObject json = new JSONObject();
            json.put("page_id", pageId);
            json.put("area_id", resolveAreaId(pointId));
            json.put("operation_name", operationName);
            json.put("operation_param", operationParam);
            json.put("tab_name", name);
            json.put("list_index", listIndex);
            ThinkingAnalyticsSDK.sharedInstance(YJReportUtils.getContext())
                    .track("others", json);
            logJsonData(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void trackOthers(Map<String, String> kvs) {
        try {
            if (kvs != null && !kvs.isEmpty()) {
                JSONObject json = new JSONObject(kvs);
                if (!json.has("page_id")) {
                    json.put("page_id", "" + defaultPageId);
                }
                ThinkingAnalyticsSDK.sharedInstance(YJReportUtils.getContext())
                        .track("others", json);
                logJsonData(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the map as is: page_id is not defaulted here.
     */
    public static void trackPageLoad(Map<String, String> kvs) {
        try {
            if (kvs != null && !kvs.isEmpty()) {
                JSONObject json = new JSONObject(kvs);
                ThinkingAnalyticsSDK.sharedInstance(YJReportUtils.getContext())
                        .track("page_load", json);
                logJsonData(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Joins defaultPageId to the second dot-separated segment of pointId, or to its only segment:
     * with default "home", "list.banner" and "banner" both give "home.banner", and "a.b.c" gives
     * "home.b". An empty pointId gives ""; an empty default returns pointId unchanged.
     */
    public static String resolveAreaId(String pointId) {
        String areaId = pointId;
        if (!TextUtils.isEmpty(pointId)) {
            if (!TextUtils.isEmpty(defaultPageId)) {
                String[] splits = pointId.split("\\.");
                if (splits.length > 1) {
                    areaId = defaultPageId + "." + splits[1];
                } else if (splits.length == 1) {
                    areaId = defaultPageId + "." + splits[0];
                } else {
                    // Reached when pointId is only dots, such as ".", since split drops trailing
                    // empty strings; the whole pointId is then appended, giving "home..".
                    areaId = defaultPageId + "." + pointId;
                }
            }
        } else {
            areaId = "";
        }
        return areaId;
    }

    public static void logJsonData(JSONObject json) {
        try {
            String logTag = "" + json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
