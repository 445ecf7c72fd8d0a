/*
 * Binds a subject's entries as a vertical list of single-picture rows, each showing a cover, a
 * title, an optional author and a new badge, plus a location and date line for activity entries.
 * The first row's top margin is set to zero, and every other row restores the layout's own margin.
 * A throttled tap opens the entry's detail page by the same rules as the grid adapter: a
 * subject-page id wins over detailUrlType, and type 3 stops the current audio first. The handler
 * writes itemId and contentType into adapter fields and then sends them in the tracking map, so
 * these fields hold only the latest click's values.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prirarix.utils.EmptyUtils;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.LukSchSubjectBo;
import com.ixnolin.heji.module.college.CloseAudioTools;
import com.ixnolin.heji.module.hotstyle.base.CommonBaseQuickAdapter;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.GlideUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class LukSchoolSimglePicNormalAdapter extends CommonBaseQuickAdapter<LukSchSubjectBo.InnerBo, BaseViewHolder> {

    /**
     * Kept so the date-range string resource can be read when formatting activity times.
     */
    public final Context context;
    /**
     * Enclosing subject id, reported as content_id on every click.
     */
    public final int subjectId;
    public String itemId;
    public String contentType;

    public LukSchoolSimglePicNormalAdapter(Context context, List<LukSchSubjectBo.InnerBo> data, int subjectId) {
        super(R.layout.adapter_luksch_simgle_pic_normal_layout, data);
        this.context = context;
        this.subjectId = subjectId;
    }

    @Override
    public void convertHolder(BaseViewHolder helper, LukSchSubjectBo.InnerBo item) {
        if (item != null) {
            ImageView imgHeader = helper.getView(R.id.iv_head);
            TextView tvDesc = helper.getView(R.id.tv_desc);
            TextView tvAuthor = helper.getView(R.id.tv_author);
            TextView tvLocation = helper.getView(R.id.tv_location);
            TextView tvTime = helper.getView(R.id.tv_time);
            View ivNewFlag = helper.getView(R.id.iv_new_flag);

            if (item.newLabel == 1) {
                //显示
                ivNewFlag.setVisibility(View.VISIBLE);
            } else {
//                    不显示
                ivNewFlag.setVisibility(View.GONE);
            }

            GlideUtils.showImage(item.getThumbPic(), imgHeader);
            tvDesc.setText(item.getTitle());
            // The author is hidden when EmptyUtils.isEmpty accepts it, and visibility is set in
            // both branches.
            if (EmptyUtils.isEmpty(item.getAuthor())) {
                tvAuthor.setVisibility(View.GONE);
            } else {
                tvAuthor.setVisibility(View.VISIBLE);
                tvAuthor.setText(item.getAuthor());
            }
            View rlContain = helper.getView(R.id.rl_contain);
            Group group = helper.getView(R.id.group_time_and_location);
            // The cast assumes rl_contain is the row's root view inside the RecyclerView.
            RecyclerView.LayoutParams mLayoutParams = (RecyclerView.LayoutParams) rlContain.getLayoutParams();
            // The original top margin is saved in a tag once per view, because recycling and the
            // change below would otherwise lose it.
            if (rlContain.getTag(R.id.rl_contain) == null) {
                rlContain.setTag(R.id.rl_contain, mLayoutParams.topMargin);
            }
            // Position 0 gets margin 0 so the list starts flush. For example, a view that was
            // first bound at row 0 saved its margin before zeroing it, so when it is later rebound
            // at row 3 it restores that saved margin.
            if (helper.getAdapterPosition() == 0){//第一个，调节Margin
                mLayoutParams.topMargin = 0;
            } else {
                mLayoutParams.topMargin = (Integer) rlContain.getTag(R.id.rl_contain);
            }
            rlContain.setLayoutParams(mLayoutParams);
            CommonTools.setThrottledClickListener(rlContain, 1, new Consumer() {
                @Override
                public void accept(Object o) {
                    String legaoSubjectId = item.getLegaoSubjectId();
                    final int detailUrlType = item.getDetailUrlType();
                    // A non-empty subject id opens a subject page, and navigation waits for
                    // onConfirm from the audio helper. onCancel2 is empty, so cancelling stays
                    // here.
                    if (!EmptyUtils.isEmpty(legaoSubjectId)) {//乐高专题跳转
                        itemId = legaoSubjectId;
                        contentType = "乐高专题";
                        //判断音频是否在播放
                        CloseAudioTools.getInstance().stopAudioWithConfirm(false, new YJDialog.OnDialagClickListener() {
                            @Override
                            public void onCancel2() {

                            }

                            @Override
                            public void onConfirm() {
                                ACTLaunch.getInstance().openCourseDetails(CommonUrl.getSubjectUrl(item.getLegaoSubjectId()+""), true, 0);
                            }
                        });
                    } else {//普通详情跳转
                        itemId = item.getItemId() + "";
                        // Reported content type by detailUrlType: 1 to 3 is course, 4 is activity
                        // preview and 5 is activity report.
                        if (1 == detailUrlType || 2 == detailUrlType||3 == detailUrlType) {
                            contentType = "课程";
                        } else if (4 == detailUrlType) {
                            contentType = "活动预告";
                        } else if (5 == detailUrlType) {
                            contentType = "活动报道";
                        }
                        // Only type 3 stops the current audio and passes 3 as the final argument.
                        // Every other type opens the detail URL with 0.
                        if (3 == detailUrlType) {
                            //判断是否关培正在播放的音频资料
                            CloseAudioTools.getInstance().stopCurrentAudio();
                            ACTLaunch.getInstance().openCourseDetails(item.getDetailUrl(), false, 3);
                        } else if (4 == detailUrlType || 5 == detailUrlType) {
                            ACTLaunch.getInstance().openCourseDetails(item.getDetailUrl(), false, 0);
                        } else {

                            ACTLaunch.getInstance().openCourseDetails(item.getDetailUrl(),false,0);
                        }
                    }
                    // The map is built after itemId and contentType are set, and it is sent as
                    // soon as stopAudioWithConfirm returns, whether or not the subject page has
                    // opened yet.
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
//            类型(1课程2活动)
            if (2 == item.getItemType()) {
                group.setVisibility(View.VISIBLE);
                tvLocation.setText(item.getProvince() + item.getCity());
                //时间处理
                String start = DateUtils.formatChineseMonthDayMillis(item.getStartTime());
                String endTime = DateUtils.formatChineseMonthDayMillis(item.getEndTime());
                // Times that format to the same month-day show one date. Different days are
                // combined by the string resource into a start-to-end range.
                if (start.equals(endTime)) {
                    tvTime.setText(start);
                } else {
                    tvTime.setText(String.format(context.getResources().getString(R.string.luk_sch_simgle_pic_time), start, endTime));
                }
            } else {
                group.setVisibility(View.GONE);
            }


        }
    }
}
