/*
 * Renders one team-competition summary card in a vlayout list, filled from the Assessment data
 * given to setAssessment rather than from the list strings. Each bind runs convert, which looks up
 * the card's views with bindViews and then writes the count, description and action label with
 * updateView. Tapping the card or its action label records the same tracking event and opens the
 * community page.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.entity.bo.Assessment;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

public class TeamMainCompeteAdapter extends BaseLinearAdapter<String> {

    public View rootView;
    public TextView dataView;
    public TextView valueView;//竞聘人数

    public TextView descView;
    public TextView stateView;

    /**
     * Stays null until setAssessment is called; while it is null, updateView leaves every view
     * exactly as the layout inflated it.
     */
    public Assessment.DataBean assessment;

    public TeamMainCompeteAdapter(Activity mContext, LayoutHelper layoutHelper, List<String> list, String teamId, int mode) {
        super(mContext, layoutHelper, list, R.layout.act_team_main_compete_layout);
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        // Must run before updateView, because updateView writes through the view fields that this
        // call refreshes from the holder being bound.
        bindViews(holder);
        updateView();
    }

    public final void updateView() {
        if (assessment != null) {
            // The count is joined to an empty string so that TextView.setText receives text; the
            // int overload would treat the number as a resource id.
            valueView.setText(assessment.getCompeteCount() + "");
            // Status 1 picks between two action labels by whether the count is zero, and status 2
            // picks between a different pair. Any other status falls back to the status-1
            // description with a fixed label, so zero competitors under status 3 still shows
            // "去辅导".
            if (assessment.getStatus() == 1) {
                descView.setText("本期可参与竞聘人数");
                if (assessment.getCompeteCount() == 0) {
                    stateView.setText("去辅导");
                } else {
                    stateView.setText("去提醒");
                }
                dataView.setText(assessment.getTextDesc());
            } else if (assessment.getStatus() == 2) {
                descView.setText("即将达标/已达标人数(人)");
                if (assessment.getCompeteCount() == 0) {
                    stateView.setText("去查看");
                } else {
                    stateView.setText("去辅导");
                }
                dataView.setText(assessment.getTextDesc());
            } else {
                descView.setText("本期可参与竞聘人数");
                stateView.setText("去辅导");
                dataView.setText(assessment.getTextDesc());
            }
        }
    }

    public final void bindViews(ViewHolder holder) {
        dataView = holder.getView(R.id.item_data);
        valueView = holder.getView(R.id.item_value);
        stateView = holder.getView(R.id.tv_state);
        descView = holder.getView(R.id.item_desc);
        rootView = holder.getView(R.id.root_view);
        // The card and the state label share one handler, so tapping either has the same effect;
        // listeners are attached again on every bind.
        CommonTools.setClickListener(rootView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                YJReportTrack.trackOperation("btn_团队竞聘");
                openCompete();
            }
        });
        CommonTools.setClickListener(stateView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                YJReportTrack.trackOperation("btn_团队竞聘");
                openCompete();
            }
        });
    }

    public void openCompete() {
        ACTLaunch.openCommunityPage(activity);
    }


    /**
     * notifyDataSetChanged makes the list rebind, so convert runs again and updateView applies the
     * new data.
     */
    public void setAssessment(Assessment.DataBean assessment) {
        this.assessment = assessment;
        notifyDataSetChanged();
    }


}
