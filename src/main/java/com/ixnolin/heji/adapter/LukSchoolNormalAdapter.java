/*
 * Lays out each subject as a vlayout linear section that holds a title row and a nested
 * RecyclerView of its entries. subjectType picks the nested adapter and layout manager: 1 gives a
 * two-column grid of LukSchoolGridNormalAdapter and 2 gives a vertical list of
 * LukSchoolSimglePicNormalAdapter. The subject id is passed down to the nested adapter for click
 * reporting. Tapping the title reports the click and then opens the full course or activity list
 * for the subject.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.entity.bo.LukSchSubjectBo;
import com.ixnolin.heji.utils.CommonTools;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class LukSchoolNormalAdapter extends BaseLinearAdapter<LukSchSubjectBo> {
    public LukSchoolNormalAdapter(Activity context, List<LukSchSubjectBo> data) {
        super(context, new LinearLayoutHelper(), data, R.layout.adapter_luksch_normal_layout);
    }

    @Override
    public void convert(ViewHolder helper, LukSchSubjectBo item, int position) {
        bindSubject(item, helper);
    }

    /**
     * A new nested adapter is created on every bind, so the inner list always shows the entries of
     * the subject now bound to this recycled holder.
     */
    public final void bindSubject(LukSchSubjectBo item, ViewHolder helper) {
        try {
            RecyclerView rv = helper.getView(R.id.rv);
            List<LukSchSubjectBo.InnerBo> normalBeanList = item.getRecomendBoList();
            int roleClassify = item.getRoleClassify();
            final int id = item.getId();
            BaseQuickAdapter<LukSchSubjectBo.InnerBo, BaseViewHolder> mAdapter;
            // Typed as LinearLayoutManager because GridLayoutManager extends it, which lets both
            // branches share one variable.
            LinearLayoutManager linearLayoutManager;
            if (1 == item.getSubjectType()) {//subjectType  1课程2活动
                mAdapter = new LukSchoolGridNormalAdapter(context, normalBeanList, id);
                linearLayoutManager = new GridLayoutManager(context, 2);
            } else if (2 == item.getSubjectType()) {
                mAdapter = new LukSchoolSimglePicNormalAdapter(context, normalBeanList, id);
                linearLayoutManager = new LinearLayoutManager(context);
            } else {
                // Any other subjectType returns before the nested list or the title is touched.
                return;
            }
            mAdapter.bindToRecyclerView(rv);
            rv.setLayoutManager(linearLayoutManager);
            rv.setAdapter(mAdapter);

            RelativeLayout rlTitle = helper.getView(R.id.rl_title);
            final TextView tvTitle = helper.getView(R.id.tv_title);
            // An empty name is set as an empty string so that a recycled holder does not keep the
            // previous subject's title.
            if (EmptyUtils.isNotEmpty(item.getSubjectName())) {
                tvTitle.setText(item.getSubjectName());
            } else {
                tvTitle.setText("");
            }
            CommonTools.setThrottledClickListener(rlTitle, 1, new Consumer() {
                @Override
                public void accept(Object o) {
                    // The report is sent before navigation, with the id and name read from item at
                    // click time.
                    HashMap<String, String> extMaps = new HashMap<String, String>(5) {
                        {
                            put("page_id", "80309");
                            put("point_id", "22814");
                            put("point_name", "点击专题\\“全部\\”进入列表页");
                            put("content_id", item.getId() + "");
                            put("content_name", item.getSubjectName());
                        }
                    };
                    YJReportTrack.trackClick(extMaps);

                    //专题类型subjectType 1课程2活动
                    if (1 == item.getSubjectType()) {//跳转到课程列表
                        ACTLaunch.getInstance().openCourseList(item.getRoleClassify(), 2, item.getId(), "");
                    } else if (2 == item.getSubjectType()) {//跳转到活动列表
                        ACTLaunch.getInstance().openActivityList(2, item.getId());
                    }
                }
            });

        } catch (Exception e) {
            // Exceptions raised while binding, such as a failed view cast, are printed and
            // swallowed instead of being thrown out of convert.
            e.printStackTrace();
        }
    }
}
