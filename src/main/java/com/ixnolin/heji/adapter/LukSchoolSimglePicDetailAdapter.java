/*
 * Binds one activity announcement as a single-item vlayout section, showing a cover, title, new
 * badge, location, highlight text and a date or date range. The time-and-location group is always
 * shown here. A throttled tap on the card reports the click with fixed page and point ids, then
 * opens the activity's detail URL.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.entity.bo.LukSchSubContentBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.DateUtils;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class LukSchoolSimglePicDetailAdapter extends BaseLinearAdapter<LukSchSubContentBo.HeraldInner> {
    public LukSchoolSimglePicDetailAdapter(Activity context, List<LukSchSubContentBo.HeraldInner> data) {
        super(context, new SingleLayoutHelper(), data, R.layout.adapter_luksch_simgle_pic_detail_layout);
    }

    @Override
    public void convert(ViewHolder helper, LukSchSubContentBo.HeraldInner item, int position) {
        bindDetail(helper, item);

    }

    public final void bindDetail(ViewHolder helper, final LukSchSubContentBo.HeraldInner item) {
        if (item != null) {
            ImageView imgHeader = helper.getView(R.id.iv_head);
            TextView tvDesc = helper.getView(R.id.tv_desc);
            TextView tvLocation = helper.getView(R.id.tv_location);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvAuthor = helper.getView(R.id.tv_author);
            View ivNewFlag = helper.getView(R.id.iv_new_flag);

            // A newLabel of 1 shows the badge and any other value hides it, so a recycled view
            // never keeps a stale badge.
            if (item.newLabel == 1) {
                //显示
                ivNewFlag.setVisibility(View.VISIBLE);
            } else {
//                    不显示
                ivNewFlag.setVisibility(View.GONE);
            }

            GlideUtils.showImage(item.getActivityCoverPic(), imgHeader);
            // Empty text fields are set to empty strings explicitly so that a rebound view does
            // not show old values.
            if (EmptyUtils.isNotEmpty(item.getActivityTitle())) {
                tvDesc.setText(item.getActivityTitle());
            } else {
                tvDesc.setText("");
            }
            View llContain = helper.getView(R.id.rl_contain);
            Group group = helper.getView(R.id.group_time_and_location);

            CommonTools.setThrottledClickListener(llContain, 1, new Consumer() {
                @Override
                public void accept(Object o) {
                    // The report goes out before the detail page opens, and content_type is always
                    // the activity-preview label in this adapter.
                    HashMap<String, String> extMaps = new HashMap<String, String>(6) {
                        {
                            put("page_id", "80311");
                            put("point_id", "22803");
                            put("point_name", "点击活动内容");
                            put("content_name", item.getActivityTitle());
                            put("content_type", "活动预告");
                            put("content_id", item.getId() + "");
                        }
                    };
                    YJReportTrack.trackClick(extMaps);
                    ACTLaunch.getInstance().openCourseDetails(item.getDetailUrl(),false,0);
                }
            });
            group.setVisibility(View.VISIBLE);
            // Location is shown only when both province and city are present, and the two are
            // joined with no separator.
            if (EmptyUtils.isNotEmpty(item.getProvince()) && EmptyUtils.isNotEmpty(item.getCity())) {
                tvLocation.setText(item.getProvince() + item.getCity());
            } else {
                tvLocation.setText("");
            }
            if (EmptyUtils.isNotEmpty(item.getHighLight())) {
                // The highlight text is shown in the author view.
                tvAuthor.setText(item.getHighLight());
            } else {
                tvAuthor.setText("");
            }
            //时间处理
            String start = DateUtils.formatChineseMonthDayMillis(item.getStartTime());
            String endTime = DateUtils.formatChineseMonthDayMillis(item.getEndTime());

            // Both times are formatted to month-day text, so an activity that starts and ends on
            // the same day shows one date. Otherwise the string resource formats the start and end
            // into a range.
            if (start.equals(endTime)) {
                tvTime.setText(start);
            } else {
                tvTime.setText(String.format(context.getResources().getString(R.string.luk_sch_simgle_pic_time), start, endTime));
            }
        }
    }
}
