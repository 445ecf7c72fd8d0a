/*
 * Detail screen for a badge not yet earned. On top of the base load, it reads a badge type from
 * the intent and picks the action button's label from it. Once data has loaded, the action button
 * sends type 1 to the community name screen and every other type to the novice home page. It also
 * hides the right title icon and stores any valid channel list the presenter delivers.
 */
package com.ixnolin.heji.module.achievement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obleto.report.tools.ReportNewUtils;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.entity.bo.CollegeChannelBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.DrawableContainer;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * <p>
 * des：未获得勋章详情页
 */
@Route(path = "/user/AchievementUnGainDetail")
public class ActAchievementUnGainDetail extends ActAchievementDetial {

    @BindView(R.id.iv_achievement_icon)
    public ImageView ivAchievementIcon;
    @BindView(R.id.tv_badge_title)
    public TextView tvBadgeTitle;
    @BindView(R.id.tv_badge_date)
    public TextView tvBadgeDate;
    @BindView(R.id.tv_badge_ungot_tip)
    public TextView tvBadgeUngotTip;
    @BindView(R.id.tv_badge_to_do)
    public TextView tvBadgeToDo;

    public int badgeType;//1 社群，2 销量，3 活跃度，4 招募

    @Override
    public void initData2() {
        super.initData2();
        // Defaults to -1 when absent, which selects the last branch in updateTodoText and the
        // non-1 branch of the action click.
        badgeType = getIntent().getIntExtra("NORMAL_KEY2", -1);
        getIntent().getIntExtra("NORMAL_KEY3", -1);
        // The label depends only on badgeType, so it is set at once, before the badge data has
        // arrived.
        updateTodoText();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        CommonTools.setClickListener(tvBadgeToDo, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Ignores taps until the detail has loaded.
                if (badgeData == null) {
                    return;
                }

                if (1 == badgeType) {
                    // Passes the isFromAchievement flag with value 1 to the target screen.
                    ARouter.getInstance().build("/user/CommunityName").withInt("isFromAchievement", 1).navigation();
                } else {
                    //不是社群跳新手页面
                    ACTLaunch.getInstance().openNoviceHomePage();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_achievement_ungot_detail_layout;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Hides the right title icon, which on the earned-badge screen opens sharing.
        commonRightImg.setVisibility(View.GONE);
    }

    @Override

    public void onDataReady() {
        super.onDataReady();
        if (badgeData != null) {
            tvBadgeTitle.setText("" + badgeData.badgeName);
            tvBadgeDate.setText("" + badgeData.describe);
            tvBadgeUngotTip.setText("" + badgeData.tips);
            // Passes 0 as the second argument, where the earned-badge screen passes 1.
            ivAchievementIcon.setImageResource(DrawableContainer.getAchievementIcon(badgeId, 0));
        }
    }

    public final void updateTodoText() {

        // Types 1, 2 and 3 each get their own fixed label; any other value, including 4 and -1,
        // gets the last label.
        if (1 == badgeType) {
            tvBadgeToDo.setText("\u53bb\u7ed9\u793e\u7fa4\u53d6\u540d");
        } else if (2 == badgeType) {
            tvBadgeToDo.setText("\u5b66\u4e60\u9500\u552e\u79d8\u7c4d");
        } else if (3 == badgeType) {
            tvBadgeToDo.setText("\u6d3b\u8dc3\u5ea6\u63d0\u5347");
        } else {
            tvBadgeToDo.setText("\u62db\u52df\u653b\u7565");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page on every resume.
        ReportNewUtils.getInstance().sendBasicReport("page-40014");
    }

    /**
     * Stays null until a valid channel response arrives.
     */
    public List<CollegeChannelBo.ChannelBo> channelList;

    @Override
    public void showChannelList(CollegeChannelBo response) {
        // On a null response, a non-zero error code or missing data, the previous list is kept.
        if (response == null || response.errorCode != 0 || response.getData() == null) {
            return;
        }
        channelList = response.getData();
    }
}
