/*
 * Holds the data source for a recommend view and sends the click tracking event that
 * ButtonClickConsumer and ImageClickConsumer call after opening a battle room. The event's page
 * id, point id and extra fields depend on the source type, and the guide type tells button clicks
 * from picture clicks.
 */
package com.ixnolin.heji.hotstyle.view;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;

import java.util.HashMap;

public class HotStyleHomeRecommendView {
    /**
     * Stays 0 until setSourceType runs, and 0 matches no branch, so no event is sent.
     */
    private int sourceType;                     // 数据来源

    /**
     * Package-private so the click consumers in this package can call it; 101 and 102 share ids
     * and differ only in tab_name, and any value outside 101 to 103 sends nothing.
     */
    final void reportClick(final String guideType, final ScheduleIndexBo bo) {
        if (sourceType == 103) {
            YJReportTrack.trackClick(new HashMap<String, String>() {{
                put("page_id", "80122");
                put("point_id", "21300");
                put("item_id", bo.getItemId() + "");
                put("guide_type", guideType);
                put("activity_id", bo.getRoomId() + "");
                put("point_name", bo.getRoomName());
                put("business_state", bo.getBusinessState());
            }});
        } else if (sourceType == 101) {
            // 作战室进入模块多点点击：今日主推
            YJReportTrack.trackClick(new HashMap<String, String>() {{
                put("page_id", "80124");
                put("point_id", "21312");
                put("item_id", bo.getItemId() + "");
                put("guide_type", guideType);
                put("activity_id", bo.getRoomId() + "");
                put("content_name", bo.getRoomName());
                put("tab_name", "今日主推");
                put("point_name", "作战室进入模块多点点击");
                put("business_state", bo.getBusinessState());
            }});
        } else if (sourceType == 102) {
            // 作战室进入模块多点点击：明日预告
            YJReportTrack.trackClick(new HashMap<String, String>() {{
                put("page_id", "80124");
                put("point_id", "21312");
                put("item_id", bo.getItemId() + "");
                put("guide_type", guideType);
                put("activity_id", bo.getRoomId() + "");
                put("content_name", bo.getRoomName());
                put("tab_name", "明日预告");
                put("point_name", "作战室进入模块多点点击");
                put("business_state", bo.getBusinessState());
            }});
        }
    }

    /**
     * 设置数据来源
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
