/*
 * Binds course entries into list rows: a new-content flag, a thumbnail, an audio or video hint
 * icon, title, description, an optional practical-rate line and an optional view count, then a
 * throttled click handler. A tap records a tracking event chosen by the tab context and then opens
 * course details by one of three routes. The tab fields are read only when a row is tapped, so
 * their setters affect later taps without rebinding.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prirarix.utils.EmptyUtils;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.LukSchSubContentBo;
import com.ixnolin.heji.module.college.CloseAudioTools;
import com.ixnolin.heji.module.hotstyle.base.CommonBaseQuickAdapter;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;

import java.util.HashMap;
import java.util.List;

public class LukSchDetailsNormalAdapter extends CommonBaseQuickAdapter<LukSchSubContentBo.CourseInner, BaseViewHolder> {
    private final Context context;
    private int tabType;
    private int tabId;
    private String tabName;
    private boolean showClickNum = false;

    public LukSchDetailsNormalAdapter(Activity context, @Nullable List<LukSchSubContentBo.CourseInner> data) {
        super(R.layout.fragment_luksch_detail_normal, data);
        this.context = context;
    }

    @Override
    public void convertHolder(BaseViewHolder helper, final LukSchSubContentBo.CourseInner bo) {

        View keyCl = helper.getView(R.id.rl_contain);
        ImageView itemIv = (ImageView) helper.getView(R.id.iv_item); // 缩略图
        ImageView hintIv = (ImageView) helper.getView(R.id.iv_hint); // 类型提示
        TextView titleTv = (TextView) helper.getView(R.id.tv_title);  // 标题
        TextView descTv = (TextView) helper.getView(R.id.tv_desc); // 描述
        TextView authorTv = (TextView) helper.getView(R.id.tv_author); // 实用率
        TextView seeCountTv = (TextView) helper.getView(R.id.tv_see); // 多少人看过
        View newFlag = helper.getView(R.id.iv_new_flag); // 新内容标识

        if (bo != null) {

            // Only the value 1 shows the flag; any other value, including 0, hides it, which also
            // resets a view reused from an earlier row.
            if (bo.newLabel == 1) {
                newFlag.setVisibility(View.VISIBLE);
            } else {
                newFlag.setVisibility(View.GONE);
            }

            // Read at bind time and captured by the click handler, so a tap uses the subject id of
            // the item bound to this row.
            String itemId = bo.getLegaoSubjectId();

            GlideUtils.displayImageOrDefault(bo.getCourseThumbPic(), itemIv, R.color.color_F0F0F0);

            // Type 1 shows the audio icon only when an audio path exists and hides the hint
            // otherwise; every other type value shows the video icon whatever its audio path.
            int typeTag = bo.getCourseType(); // 类型标识
            String audioPath = bo.getAudioPath();  // 音频地址
            if (1 == typeTag) {
                if (!EmptyUtils.isEmpty(audioPath)) {
                    // 音频
                    hintIv.setVisibility(View.VISIBLE);
                    hintIv.setImageResource(R.mipmap.icon_luk_sch_hint_audio);
                } else {
                    // 没有音频
                    hintIv.setVisibility(View.GONE);
                }
            } else {
                // 视频
                hintIv.setVisibility(View.VISIBLE);
                hintIv.setImageResource(R.mipmap.icon_luk_sch_hint_video);
            }

            // 标题
            if (!EmptyUtils.isEmpty(bo.getCourseTitle())) {
                titleTv.setText(bo.getCourseTitle());
            } else {
                titleTv.setText("");
            }

            // 描述
            if (!EmptyUtils.isEmpty(bo.getIntroduction())) {
                descTv.setText(bo.getIntroduction());
            } else {
                descTv.setText("");
            }

            // The rate is hidden when empty or when its text starts with "0", so "0", "0%" and
            // "0.5" all hide it; INVISIBLE rather than GONE keeps the line's space in the layout.
            if (!TextUtils.isEmpty(bo.appraisePracticalRate) && !bo.appraisePracticalRate.startsWith("0")) {
                authorTv.setVisibility(View.VISIBLE);
                authorTv.setText("实用率：" + bo.appraisePracticalRate);
            } else {
                authorTv.setVisibility(View.INVISIBLE);
            }

            // 多少人看过
            if (showClickNum && bo.getClickNum() > 0) {
                seeCountTv.setText(NumUtils.formatCountWanRounded(bo.getClickNum()) + "人看过");
                seeCountTv.setVisibility(View.VISIBLE);
            } else {
                seeCountTv.setText("");
                seeCountTv.setVisibility(View.GONE);
            }

            CommonTools.setThrottledClickListener(keyCl, 1, v -> {

                // Tab types 1 and 2 send different point ids and names with the same fields; any
                // other tab type, including the default 0, sends no tracking before navigating.
                if (tabType == 1) {
                    YJReportTrack.trackClick(new HashMap<String, String>(7) {{
                        put("page_id", "80333");
                        put("point_id", "22957");
                        put("point_name", "点击课程");
                        put("content_name", bo.getCourseTitle());
                        put("tab_id", tabId + "");
                        put("content_id", bo.getId() + "");
                        put("tab_name", tabName);
                    }});
                } else if (tabType == 2) {
                    YJReportTrack.trackClick(new HashMap<String, String>(7) {{
                        put("page_id", "80333");
                        put("point_id", "23088");
                        put("point_name", "点击tab下课程内容");
                        put("content_name", bo.getCourseTitle());
                        put("tab_id", tabId + "");
                        put("content_id", bo.getId() + "");
                        put("tab_name", tabName);
                    }});
                }

                int detailUrlType = bo.getDetailUrlType();

                // A non-empty subject id takes priority over the detail URL type: audio is stopped
                // through a confirm call, and the subject page opens only from onConfirm, while
                // cancelling does nothing.
                if (!EmptyUtils.isEmpty(itemId)) {
                    CloseAudioTools.getInstance().stopAudioWithConfirm(false, new YJDialog.OnDialagClickListener() {
                        @Override
                        public void onCancel2() {

                        }

                        @Override
                        public void onConfirm() {
                            String subjectUrl = CommonUrl.getSubjectUrl(itemId);
                            ACTLaunch.getInstance().openCourseDetails(subjectUrl, true, 0);
                        }
                    });
                    return;
                }

                // Type 3 stops current audio without asking and passes 3 as the last launch
                // argument; types 4 and 5 and every other type open the detail URL with 0 and no
                // stop call here.
                if (3 == detailUrlType) {
                    CloseAudioTools.getInstance().stopCurrentAudio();
                    ACTLaunch.getInstance().openCourseDetails(bo.getDetailUrl(), false, 3);
                    return;
                } else if (4 == detailUrlType || 5 == detailUrlType) {
                    ACTLaunch.getInstance().openCourseDetails(bo.getDetailUrl(), false, 0);
                    return;
                }

                ACTLaunch.getInstance().openCourseDetails(bo.getDetailUrl(), false, 0);

            });

        }
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Calls notifyDataSetChanged because the flag is only read in convertHolder, so rows already
     * bound would otherwise keep their old view-count state.
     */
    public void setShowClickNum(boolean showClickNum) {
        this.showClickNum = showClickNum;
        notifyDataSetChanged();
    }
}
