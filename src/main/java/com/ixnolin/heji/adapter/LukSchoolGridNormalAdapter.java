/*
 * Binds each content entry of a subject into a grid cell, showing a cover image, a title, a
 * new-entry badge and a media-type hint icon, with a top margin that depends on the cell's
 * position. A throttled tap on the cell opens the entry's detail page, and for some entries it
 * stops or confirms audio first. The tap then reports the click in a tracking map. The click
 * handler writes the itemId and contentType fields and reads them back into that map in the same
 * call, so all cells of the adapter share these two fields as scratch state.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.LukSchSubjectBo;
import com.ixnolin.heji.module.college.CloseAudioTools;
import com.ixnolin.heji.module.hotstyle.base.CommonBaseQuickAdapter;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class LukSchoolGridNormalAdapter extends CommonBaseQuickAdapter<LukSchSubjectBo.InnerBo, BaseViewHolder> {

    /**
     * Id of the enclosing subject, sent as content_id in every click report from this adapter.
     */
    public final int subjectId;
    /**
     * Set by the click handler just before the report is built: the subject id string for
     * subject-page entries, otherwise the entry's itemId as text.
     */
    public String itemId;
    public String contentType;

    public LukSchoolGridNormalAdapter(Context context, List<LukSchSubjectBo.InnerBo> data, int subjectId) {
        super(R.layout.adapter_luksch_grid_normal_layout, data);
        this.subjectId = subjectId;
    }

    @Override
    public void convertHolder(BaseViewHolder helper, LukSchSubjectBo.InnerBo item) {
        if (item != null) {
            ImageView imgHeader = helper.getView(R.id.iv_head);
            ImageView hint = helper.getView(R.id.iv_hint);
            TextView tvDesc = helper.getView(R.id.tv_desc);
            View ivNewFlag = helper.getView(R.id.iv_new_flag);

            View rlContain = helper.getView(R.id.rl_contain);
            // The cast assumes rl_contain's layout params come from a RecyclerView, which means it
            // must be the item's root view.
            ViewGroup.MarginLayoutParams mLayoutParams = (RecyclerView.LayoutParams) rlContain.getLayoutParams();
            // The margin from the layout file is saved in a view tag on the first bind only.
            // Holders are recycled and the margin is overwritten below, so later binds restore it
            // from this tag instead of reading the changed value.
            if (rlContain.getTag(R.id.rl_contain) == null) {
                rlContain.setTag(R.id.rl_contain, mLayoutParams.topMargin);
            }
            // Positions 0 and 1 form the first row of the two-column grid that
            // LukSchoolNormalAdapter sets up, and they keep the layout's own margin. Every later
            // cell gets 8dp so that rows are spaced apart.
            if ((helper.getAdapterPosition() != 0)&&(1 !=helper.getAdapterPosition())){//不为分栏里的第一个，调节Margin
                mLayoutParams.topMargin = PhoneUtils.dp2px(Cxt.getAppContext(),8);
            } else {
                mLayoutParams.topMargin = (Integer) rlContain.getTag(R.id.rl_contain);
            }
            // Reassigning the params makes the view lay out again with the changed margin.
            rlContain.setLayoutParams(mLayoutParams);

            if (item.newLabel == 1) {
                //显示
                ivNewFlag.setVisibility(View.VISIBLE);
            } else {
//                    不显示
                ivNewFlag.setVisibility(View.GONE);
            }

            GlideUtils.showImage(item.getThumbPic(), imgHeader);
            // iconType 1 hides the hint, while 2 and 3 show the video or the audio hint icon.
            if (1 == item.getIconType()){
                hint.setVisibility(View.GONE);
            }else if (2 == item.getIconType()){
                hint.setVisibility(View.VISIBLE);
                hint.setImageResource(R.mipmap.icon_luk_sch_hint_video);
            }else if (3 == item.getIconType()){
                hint.setVisibility(View.VISIBLE);
                hint.setImageResource(R.mipmap.icon_luk_sch_hint_audio);
            }
            tvDesc.setText(item.getTitle());
            CommonTools.setThrottledClickListener(rlContain, 1, new Consumer() {
                @Override
                public void accept(Object o) {
                    String legaoSubjectId = item.getLegaoSubjectId();
                    final int detailUrlType = item.getDetailUrlType();
                    // A non-empty subject id takes precedence over detailUrlType, and the entry
                    // opens a subject page built from that id.
                    if (EmptyUtils.isNotEmpty(legaoSubjectId)) {//乐高专题页详情
                        itemId = legaoSubjectId;
                        contentType = "乐高专题";
                        //判断音频是否在播放
                        CloseAudioTools.getInstance().stopAudioWithConfirm(false, new YJDialog.OnDialagClickListener() {
                            @Override
                            public void onCancel2() {

                            }

                            @Override
                            public void onConfirm() {
                                ACTLaunch.getInstance().openCourseDetails(CommonUrl.getSubjectUrl(item.getLegaoSubjectId() + ""), true, 0);
                            }
                        });
                    } else {//普通的详情页
                        itemId = item.getItemId() + "";
                        // detailUrlType maps to the reported content type: 1 to 3 is course, 4 is
                        // activity preview and 5 is activity report.
                        if (1 == detailUrlType || 2 == detailUrlType||3 == detailUrlType) {
                            contentType = "课程";
                        } else if (4 == detailUrlType) {
                            contentType = "活动预告";
                        } else if (5 == detailUrlType) {
                            contentType = "活动报道";
                        }
                        // Only type 3 stops the current audio and passes 3 as the last argument.
                        // Every other type opens the detail URL the same way with 0.
                        if (3 == detailUrlType) {
                            // 判断是否在播放音频
                            CloseAudioTools.getInstance().stopCurrentAudio();
                            //打开详情页
                            ACTLaunch.getInstance().openCourseDetails(item.getDetailUrl(),false,3);
                        } else if (4 == detailUrlType || 5 == detailUrlType) {
                            ACTLaunch.getInstance().openCourseDetails(item.getDetailUrl(),false,0);
                        }else{
                            ACTLaunch.getInstance().openCourseDetails(item.getDetailUrl(),false,0);
                        }
                    }
                    // The map is built after either branch has set itemId and contentType, so it
                    // carries this click's values. It is sent as soon as stopAudioWithConfirm
                    // returns, whether or not onConfirm has run yet.
                    HashMap<String, String> extMaps = new HashMap<String, String>(7) {
                        {
                            put("page_id", "80309");
                            put("point_id", "22816");
                            put("point_name", "点击专题主页内容");
                            put("content_name", item.getTitle());
                            put("content_type", contentType);
                            put("content_id", subjectId + "");
                            put("item_id", itemId);
                        }
                    };
                    YJReportTrack.trackClick(extMaps);
                }
            });
        }
    }
}
