/*
 * Binds a "view more" tile whose height depends on the layoutType given at construction. A tap
 * opens a web page whose URL is built from the stored user's org type. The tile ignores the bound
 * item, and its countdown refresh does nothing.
 */
package com.ixnolin.heji.module.main.adapter.itemview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.DailyTaskBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.main.adapter.DailyTaskItemView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

public class ViewMoreItemView implements DailyTaskItemView {

    /**
     * A layoutType of 1 gives a tile 171dp tall; any other value gives 184dp.
     */
    public final int layoutType;

    public ViewMoreItemView(int layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_hot_recommend_more;
    }

    @Override
    public void bindView(ViewHolder viewHolder, DailyTaskBo dailyTaskBo, String tabName, int position) {
        final View itemView = viewHolder.itemView;
        // The height is set again on every bind, converted from dp to pixels for the device
        // density.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutType == 1) {
            layoutParams.height = PhoneUtils.dip2px(itemView.getContext(), 171.0f);
        } else {
            layoutParams.height = PhoneUtils.dip2px(itemView.getContext(), 184.0f);
        }
        itemView.setLayoutParams(layoutParams);

        CommonTools.setClickListener(itemView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The user info is read when the tap happens, not at bind time, so the URL
                // reflects the user stored at that moment; for example, an orgType of 0 passes 1.
                UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
                ACT_WebView.startUrl((Activity) itemView.getContext(), CommonUrl.getTodayHotRecommendUrl(userInfoBo.getOrgType() + 1));
            }
        });
    }

    @Override
    public void refreshCountDown(View itemView, DailyTaskBo dailyTaskBo) {
    }
}
