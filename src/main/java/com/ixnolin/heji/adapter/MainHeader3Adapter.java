/*
 * Shows a single MainHeaderView item whose data live in fields. Each setter stores its value and
 * calls refresh, and convert then reapplies user info, notice counts and hierarchy data to the
 * view. The item disappears when an activity config with a non-zero rewardSwitch is set. Message
 * taps are passed on to the attached fragment.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.HierarchyBo;
import com.ixnolin.heji.entity.bo.NoticeMsgTotalCountBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;
import com.ixnolin.heji.module.main.NewMainFragment3;
import com.ixnolin.heji.view.MainHeaderView;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MainHeader3Adapter extends BaseLinearAdapter<String> {
    /**
     * Taken from saved preferences in the constructor and replaced by setUserInfo.
     */
    public UserInfoBo userInfo;
    public MainHeaderView headerView;
    public NoticeMsgTotalCountBo.NoticeMsgTotalCountData noticeCountData;
    public ActivityConfigBo.ActivityConfigData activityConfig;
    public NewMainFragment3 mainFragment;
    public HierarchyBo.HierarchyData hierarchyData;

    public MainHeader3Adapter(Activity activity, LayoutHelper layoutHelper, List<String> dataList) {
        super(activity, layoutHelper, dataList, R.layout.fragment_main3_header_layout);
        userInfo = HJPreferences.getInstance().getUserInfo();

    }

    @Override
    public int getItemCount() {
        // A null config or rewardSwitch 0 gives one item; any other value gives zero, so the
        // header is not bound at all.
        return (activityConfig == null || activityConfig.rewardSwitch == 0) ? 1 : 0;
    }

    @Override
    public void convert(ViewHolder holder, String o, int position) {
        // The view is fetched first because both applyHeaderData and bindMessageClick use
        // headerView.
        bindHeaderView(holder);
        applyHeaderData();
        bindMessageClick();
    }

    /**
     * 对 HeaderView 设置数据
     */
    public final void applyHeaderData() {
        headerView.setUserInfo(userInfo);
        headerView.setNoticeData(noticeCountData);
        headerView.setHierarchyData(hierarchyData);
    }

    /**
     * Only clears the unread count on the view, without a refresh; does nothing before the first
     * bind.
     */
    public void refreshHeaderView() {
        if (null != headerView) {
            headerView.clearUnreadCount();
        }
    }

    /**
     * 初始化 HeaderView
     */
    public final void bindHeaderView(ViewHolder holder) {
        headerView = holder.getView(R.id.mhv_main_header);
    }

    public void setActivityConfig(ActivityConfigBo.ActivityConfigData activityConfig) {
        this.activityConfig = activityConfig;
        // Changing the config can change getItemCount, so the list is refreshed.
        refresh();
    }

    public void setHierarchyData(HierarchyBo.HierarchyData hierarchyData) {
        this.hierarchyData = hierarchyData;
        refresh();
    }

    public final void bindMessageClick() {
        headerView.setOnMessageClickListener(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The tap is ignored when no fragment is attached.
                if (null != mainFragment) {
                    mainFragment.onMessageClick();
                }
            }
        });
    }

    public void setMainFragment(NewMainFragment3 mainFragment) {
        this.mainFragment = mainFragment;
    }

    public void setNoticeCountData(NoticeMsgTotalCountBo.NoticeMsgTotalCountData data) {
        this.noticeCountData = data;
        refresh();
    }

    public void setUserInfo(UserInfoBo userInfo) {
        this.userInfo = userInfo;
        refresh();
    }
}
