package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.H5LocalDefaultUrl;
import com.ixnolin.heji.entity.bo.GalaxyEntranceBo;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 首页银河计划入口
 */

public class MainGalaxyPlanAdapter extends BaseLinearAdapter<String> {

    /**
     * These fields hold views from the most recently bound holder. They are rebound on every
     * convert.
     */
    LinearLayout rootLayout;
    TextView planPrefixText;
    TextView rewardSalaryText;
    TextView becomeFullNumText;

    private GalaxyEntranceBo.GalaxyEntranceData galaxyData;

    public MainGalaxyPlanAdapter(Activity contexts, LayoutHelper layoutHelper, List<String> commonList) {
        super(contexts, layoutHelper, commonList, R.layout.fragment_main_galaxy_plan_layout);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int i) {
        bindViews(holder);
        updateView();
    }

    private void bindViews(ViewHolder holder) {
        rootLayout = holder.getView(R.id.ll_galaxy_root);
        planPrefixText = holder.getView(R.id.tv_galaxy_plan_prefix);
        rewardSalaryText = holder.getView(R.id.tv_reward_salary);
        becomeFullNumText = holder.getView(R.id.tv_become_full_num);

    }

    private void updateView() {
        // With null data the texts are left as the layout or an earlier bind set them.
        if (galaxyData != null) {
            // For example, cycle 6 gives "6月达标奖励".
            planPrefixText.setText(String.format("%s月达标奖励", galaxyData.cycle + ""));
            rewardSalaryText.setText(galaxyData.award + "");
            becomeFullNumText.setText(galaxyData.regularNum + "");
        }

        CommonTools.setClickListener(rootLayout, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The click is ignored without data or with an empty loadUrlName. The name is
                // passed to H5LocalDefaultUrl.performanceUrl.
                if (galaxyData != null && !TextUtils.isEmpty(galaxyData.loadUrlName)) {
                    ACT_WebView.launch(activity, H5LocalDefaultUrl.performanceUrl(galaxyData.loadUrlName), false);
                }
            }
        });
    }

    /**
     * Null is accepted, but switching to null leaves the earlier texts in place.
     */
    public void setGalaxyData(GalaxyEntranceBo.GalaxyEntranceData galaxyData) {
        this.galaxyData = galaxyData;
        notifyDataSetChanged();
    }
}
