/*
 * Turns material-selection reporting arguments into string maps and hands them to YJReportTrack.
 * Each short method fills its missing arguments with empty strings and forwards to a fuller one,
 * whose TextUtils.isEmpty checks then leave those keys out. Clicks end in recordClickFull and
 * trackClick, exposures in recordOthersWithUrl and trackOthers, and page loads go straight to
 * trackPageLoad.
 */
package com.obleto.report.news;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class FunctionModuleReport {



    public static class MaterialSelect {

        public static void recordOthersWithUrl(String pointId, String pageId, String activityId, String itemId, String contentId, String url) {
            Map<String, String> datasMap = new HashMap<String, String>() {{
                put("point_id", pointId);
                put("page_id", pageId);
                // Concatenating with an empty string turns a null id into the text "null" rather
                // than dropping the key.
                put("activity_id", "" + activityId);
                put("item_id", "" + itemId);
                // Optional keys are added only when non-empty; TextUtils.isEmpty counts null as
                // empty.
                if (!TextUtils.isEmpty(contentId)) {
                    put("content_id", contentId);
                }
                if (!TextUtils.isEmpty(url)) {
                    put("URL", url);
                }
            }};
            YJReportTrack.trackOthers(datasMap);
        }


        public static void recordClickWithUrl(String pointId, String pageId, String activityId, String itemId, String contentId, String url) {
            recordClickFull(pointId, pageId, activityId, itemId, contentId, url, "");
        }

        /**
         * Adds an optional index key on top of the URL fields; recordClickWithUrl passes an empty
         * sortIndex, so no index is sent for it.
         */
        public static void recordClickFull(String pointId, String pageId, String activityId, String itemId, String contentId, String url, String sortIndex) {
            Map<String, String> datasMap = new HashMap<String, String>() {{
                put("point_id", pointId);
                put("page_id", pageId);
                put("activity_id", "" + activityId);
                put("item_id", "" + itemId);
                if (!TextUtils.isEmpty(contentId)) {
                    put("content_id", contentId);
                }
                if (!TextUtils.isEmpty(url)) {
                    put("URL", "" + url);
                }
                if (!TextUtils.isEmpty(sortIndex)) {
                    put("index", sortIndex);
                }
            }};
            YJReportTrack.trackClick(datasMap);
        }

        /**
         * Exposure records are sent through trackOthers, so they arrive under the others event
         * rather than exposure, with no URL key.
         */
        public static void recordExposureWithContent(String pointId, String pageId, String activityId, String itemId, String contentId) {
            recordOthersWithUrl(pointId, pageId, activityId, itemId, contentId, "");
        }

        /**
         * page_id is always put here because trackPageLoad, unlike the other map-based track
         * methods, does not fill in the default page id.
         */
        public static void recordPageLoad(final String pointId, final String pageId, final String activityId, final String itemId) {
            Map<String, String> datasMap = new HashMap<String, String>() {{
                put("point_id", pointId);
                put("page_id", "" + pageId);
                put("activity_id", "" + activityId);
                put("item_id", "" + itemId);
            }};
            YJReportTrack.trackPageLoad(datasMap);
        }

        public static void recordExposureSimple(String pointId, String pageId, String activityId, String itemId) {
            recordExposureWithContent(pointId, pageId, activityId, itemId, "");
        }

        public static void recordClickSimple(String pointId, String pageId, String activityId, String itemId, String contentId) {
            recordClickWithUrl(pointId, pageId, activityId, itemId, contentId, "");
        }

    }
}
