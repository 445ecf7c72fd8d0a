/*
 * Binds report entries into grid cells with a thumbnail, a title and a new-content flag, and
 * routes a tap to a course detail page. Routing matches the course list rows: a subject id wins,
 * then detail URL type 3 stops audio, and every other type opens the detail URL directly. A
 * tracking event is recorded after the routing call on each tap, whichever branch was taken.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.LukSchSubContentBo;
import com.ixnolin.heji.module.college.CloseAudioTools;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class LukSchoolGridDetailAdapter extends BaseLinearAdapter<LukSchSubContentBo.ReportInner> {

    public LukSchoolGridDetailAdapter(Activity activity, List<LukSchSubContentBo.ReportInner> list, LayoutHelper helper) {
        super(activity, helper, list, R.layout.adapter_luksch_grid_normal_layout);
    }

    @Override
    public void convert(ViewHolder helper, LukSchSubContentBo.ReportInner bo, int i) {
        bindItem(helper, bo);
    }


    /**
     * Null items are skipped entirely, so a recycled cell keeps whatever the previous item bound.
     */
    public final void bindItem(ViewHolder helper, LukSchSubContentBo.ReportInner inner) {
        if (inner != null) {
            ImageView iconIv = (ImageView) helper.getView(R.id.iv_head);
            TextView titleTv = (TextView) helper.getView(R.id.tv_desc);
            View keyCl = helper.getView(R.id.rl_contain);
            View newFlag = helper.getView(R.id.iv_new_flag);

            // Loaded with showImage, which takes no placeholder argument here, unlike the
            // thumbnail calls in the other adapters.
            GlideUtils.showImage(inner.getActivityThumbPic(), iconIv);
            if (!EmptyUtils.isEmpty(inner.getActivityTitle())) {
                titleTv.setText(inner.getActivityTitle());
            } else {
                titleTv.setText("");
            }

            // Only 1 shows the flag; other values hide it.
            if (inner.newLabel == 1) {
                newFlag.setVisibility(View.VISIBLE);
            } else {
                newFlag.setVisibility(View.GONE);
            }

            // Uses the plain click listener rather than the throttled one, and reads the subject
            // id and URL type from the item when tapped, not when bound.
            CommonTools.setClickListener(keyCl, v -> {
                String itemId = inner.getLegaoSubjectId();

                int detailUrlType = inner.getDetailUrlType();

                // For a subject id, the subject page opens only from onConfirm; cancelling opens
                // nothing, yet the tracking below is still recorded.
                if (!EmptyUtils.isEmpty(itemId)) {
                    CloseAudioTools.getInstance().stopAudioWithConfirm(false, new YJDialog.OnDialagClickListener() {
                        @Override
                        public void onCancel2() {

                        }

                        @Override
                        public void onConfirm() {
                            String subjectUrl = CommonUrl.getSubjectUrl(inner.getLegaoSubjectId() + "");
                            ACTLaunch.getInstance().openCourseDetails(subjectUrl, true, 0);
                        }
                    });
                } else if (3 == detailUrlType) {
                    // Audio is stopped without asking and 3 is passed on as the last launch
                    // argument; the remaining branches pass 0 and make no stop call.
                    CloseAudioTools.getInstance().stopCurrentAudio();
                    ACTLaunch.getInstance().openCourseDetails(inner.getDetailUrl(), false, 3);
                } else if (4 == detailUrlType || 5 == detailUrlType) {
                    ACTLaunch.getInstance().openCourseDetails(inner.getDetailUrl(), false, 0);
                } else {
                    ACTLaunch.getInstance().openCourseDetails(inner.getDetailUrl(), false, 0);
                }

                YJReportTrack.trackClick(new HashMap<String, String>(6) {{
                    put("page_id", "80311");
                    put("point_id", "22803");
                    put("point_name", "点击活动内容");
                    put("content_name", inner.getActivityTitle());
                    put("content_type", "活动报道");
                    put("content_id", inner.getId() + "");
                }});

            });
        }
    }
}
