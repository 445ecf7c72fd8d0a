package com.ixnolin.heji.entity.bo;

/**
 * Description: 目标分析->产品报名活动-> 是否开启报名
 * 活动). 0. 未开启活动 1. 未报名且已被邀请通过（发出黄色提示 -> 点击后， 按钮提示"已报名", 状态更新值
 * '已报名可提交'） 2. 已报名可提交 3. 已报名不可提交
 * ]
 */

public class APlanEnterBo extends BaseYJBo {

    public APlanEnterData data;

    public static class APlanEnterData {

        /**
         * An int flag rather than a boolean, so test it against 1, not as true or false.
         */
        public int isOpen;  //是否开启报名， 0.  false  1.  true
        public int number;  //必推品数量
        public long endTime;  //既必推开始报名时间
        public int stage;  //处于第几期活动
        public int orgType;  //对应组织类型。 1.既有业务执行      3.新老板        2 .创业领导人
    }
}
