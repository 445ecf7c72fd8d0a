/*
 * On a click, opens the battle room route for bo, with isReward true only for a non-null,
 * non-empty reward list, then asks owner to report a picture click; bo and owner must be set
 * beforehand.
 */
package com.ixnolin.heji.hotstyle.view;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;

import io.reactivex.functions.Consumer;

// 图片点击
class ImageClickConsumer implements Consumer {

    ScheduleIndexBo bo;
    HotStyleHomeRecommendView owner;

    @Override
    public void accept(Object o) {
        ARouter.getInstance().build("/bursting/BattleHome").withString("roomName", bo.getRoomName()).withInt("roomId", bo.getRoomId()).withInt("itemId", bo.getItemId()).withBoolean("isReward", bo.getRewardList() != null && !bo.getRewardList().isEmpty()).withInt("activityStatus", bo.getActivityStatus()).navigation();
        owner.reportClick("图点击", bo);
    }
}
