/*
 * Fills a single list row with a count of days taken from the user profile stored in preferences.
 * An empty text is shown when no profile is stored.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

/**
 * 校园我的模块入职时间
 */

public class MineRegisterTimeAdapter extends BaseLinearAdapter<String> {

    public final UserInfoBo userInfo;

    public MineRegisterTimeAdapter(Activity activity, List<String> list) {
        super(activity, new LinearLayoutHelper(), list, R.layout.fragment_mine_register_time_layout);
        // The profile is read only here. convert never reads preferences again, so a profile saved
        // later is not shown until a new adapter is built.
        userInfo = HJPreferences.getInstance().getUserInfo();
    }

    @Override
    public void convert(ViewHolder holder, String data, int pos) {
        if (userInfo != null) {
            // The day count is inserted through %s. For example, getDays() returning 12 yields a
            // sentence containing "深耕了12天啦".
            holder.getTextView(R.id.tv_register_time).setText(String.format("您已经在星河\n深耕了%s天啦ヽ(●´ω｀●)ﾉ。", userInfo.getDays()));
        } else {
            // Clearing the text, instead of leaving it untouched, keeps a recycled row from
            // showing an earlier count.
            holder.getTextView(R.id.tv_register_time).setText("");
        }
    }

}
