/*
 * Binds grid cells for pit entries, each showing an icon with a default placeholder and a name,
 * and routes a tap on the cell. A tap first records a tracking event, then opens the jump URL in a
 * web view if one is set; otherwise the content source picks a course list, an activity list or a
 * subject detail page. The grid layout helper is supplied by the caller, so column settings live
 * outside this adapter.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.LukSchPitBo;
import com.ixnolin.heji.module.college.CloseAudioTools;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class LukSchoolGridAdapter extends BaseLinearAdapter<LukSchPitBo.InnerBo> {

    public LukSchoolGridAdapter(Activity activity, List<LukSchPitBo.InnerBo> list, GridLayoutHelper helper) {
        super(activity, helper, list, R.layout.adapter_luksch_grid_layout);
    }

    @Override
    public void convert(ViewHolder holder, LukSchPitBo.InnerBo bo, int i) {
        bindItem(holder, bo);
    }

    /**
     * Binding is wrapped in try/catch, so a failed view lookup or cast only prints a stack trace
     * and leaves the cell partly bound; exceptions inside the click handler are not caught here,
     * since the lambda runs after this method returns.
     */
    public final void bindItem(ViewHolder holder, LukSchPitBo.InnerBo bo) {
        if (bo != null) {
            try {
                RelativeLayout keyCl = (RelativeLayout) holder.getView(R.id.rl_contain);
                TextView textTv = (TextView) holder.getView(R.id.tv_text);
                ImageView headIv = (ImageView) holder.getView(R.id.iv_head);
                GlideUtils.displayImageOrDefault(bo.getIconImgPath(), headIv, R.mipmap.icon_luksch_grid_default);

                // An empty name is set as empty text so a recycled cell does not keep the previous
                // name.
                textTv.setText(TextUtils.isEmpty(bo.getHoleName()) ? "" : bo.getHoleName());

                // Captured at bind time; a non-empty URL overrides the content source entirely.
                String jumpUrl = bo.getJumpUrl();

                CommonTools.setThrottledClickListener(keyCl, 1, v -> {
                    YJReportTrack.trackClick(new HashMap<String, String>(5) {{
                        put("page_id", "80309");
                        put("point_id", "22813");
                        put("operation_name", "btn_点击弹坑");
                        put("content_id", bo.getId() + "");
                        put("content_name", bo.getHoleName());
                    }});

                    // Audio is stopped through a confirm call and the web view opens only from
                    // onConfirm; the return skips the content-source switch.
                    if (!EmptyUtils.isEmpty(jumpUrl)) {
                        // 直接打开跳转地址
                        CloseAudioTools.getInstance().stopAudioWithConfirm(false, new YJDialog.OnDialagClickListener() {
                            @Override
                            public void onCancel2() {

                            }

                            @Override
                            public void onConfirm() {
                                ACT_WebView.startWithHomeIcon(activity, jumpUrl, false);
                            }
                        });
                        return;
                    }

                    int contentSource = bo.getContentSource();
                    // Sources 1 and 2 share the course-list route and 3 opens activities, both
                    // without touching audio; 4 asks to stop audio before opening the subject
                    // page; any other value leaves only the tracking event.
                    switch (contentSource) {
                        case 1:
                        case 2:
                            ACTLaunch.getInstance().openCourseList(bo.getRoleClassify(), 1, bo.getId(), bo.getHoleName());
                            break;
                        case 3:
                            ACTLaunch.getInstance().openActivityList(1, bo.getId());
                            break;
                        case 4:
                            CloseAudioTools.getInstance().stopAudioWithConfirm(false, new YJDialog.OnDialagClickListener() {
                                @Override
                                public void onCancel2() {

                                }

                                @Override
                                public void onConfirm() {
                                    ACTLaunch.getInstance().openCourseDetails(CommonUrl.getSubjectUrl(bo.getLegaoSubjectId() + ""), true, 0);
                                }
                            });
                            break;
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
