/*
 * Detail screen for a badge the user has earned. Once the base class delivers the badge data, it
 * fills in the title, the description and the community count and sets the icon. The right title
 * icon opens the share screen, passing the loaded data and the badge id through the router.
 */
package com.ixnolin.heji.module.achievement;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obleto.report.tools.ReportNewUtils;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CollegeChannelBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.DrawableContainer;

import io.reactivex.functions.Consumer;

/**
 * <p>
 * des：已获得勋章详情页
 */
@Route(path = "/user/AchievementGainDetail")
public class ActAchievementGainDetail extends ActAchievementDetial {

    @BindView(R.id.iv_achievement_icon)
    public ImageView ivAchievementIcon;
    @BindView(R.id.tv_badge_title)
    public TextView tvBadgeTitle;
    @BindView(R.id.tv_badge_date)
    public TextView tvBadgeDate;
    @BindView(R.id.tv_community_badge_num)
    public TextView tvCommunityBadgeNum;

    @Override
    public void initListeners() {
        super.initListeners();
        CommonTools.setClickListener(commonRightImg, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Taps before the detail has loaded do nothing.
                if (badgeData == null) {
                    return;
                }

                // The keys match what the share screen reads: the data under NORMAL_KEY and the id
                // under NORMAL_KEY2.
                ARouter.getInstance().build("/user/AchievementShare")
                        .withSerializable("NORMAL_KEY", badgeData)
                        .withInt("NORMAL_KEY2", badgeId)
                        .navigation();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_achievement_detail_layout;
    }

    @Override
    public void onDataReady() {
        if (badgeData != null) {
            // Concatenating with an empty string shows a null value as the text null instead of
            // throwing.
            tvBadgeTitle.setText("" + badgeData.badgeName);
            tvBadgeDate.setText("" + badgeData.describe);
            tvCommunityBadgeNum.setText("\u5df2\u6709 " + badgeData.count + " \u4e2a\u793e\u7fa4\u83b7\u5f97");
            // Passes 1 as the second argument, where the un-gained screen passes 0.
            ivAchievementIcon.setImageResource(DrawableContainer.getAchievementIcon(badgeId, 1));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the page report on every resume, not only on first open.
        ReportNewUtils.getInstance().sendBasicReport("page-40013");
    }

    /**
     * Required by the view contract; this screen does nothing with channel lists.
     */
    @Override
    public void showChannelList(CollegeChannelBo response) {

    }
}
