/*
 * On a click, opens the battle room route for bo with its room name, ids and activity status,
 * isReward marking a non-null, non-empty reward list, then has owner report a button click; bo and
 * owner must be set beforehand.
 */
package com.ixnolin.heji.hotstyle.view;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;

import io.reactivex.functions.Consumer;

// 按钮点击
class ButtonClickConsumer implements Consumer {
    ScheduleIndexBo bo;
    HotStyleHomeRecommendView owner;

    @Override
    public void accept(Object o) {
        ARouter.getInstance().build("/bursting/BattleHome").withString("roomName", bo.getRoomName()).withInt("roomId", bo.getRoomId()).withInt("itemId", bo.getItemId()).withBoolean("isReward", bo.getRewardList() != null && !bo.getRewardList().isEmpty()).withInt("activityStatus", bo.getActivityStatus()).navigation();
        owner.reportClick("按钮点击", bo);
    }
}
