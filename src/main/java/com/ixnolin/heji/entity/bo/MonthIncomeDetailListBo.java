package com.ixnolin.heji.entity.bo;

import java.util.List;

public class MonthIncomeDetailListBo extends BaseYJBo {


    public MonthIncomeDetailList data;

    public static class MonthIncomeDetailList {
        public List<MonthIncomeDetailData> list;
    }

    public static class MonthIncomeDetailData {
        public double saleIncome;//直推沙龙收益
        public AwardTask11Vo awardTask11Vo;
        public double recommendIncome;//推荐收益
        public double communitySaleIncome;//下级社区沙龙收益
        public int isDown;// 是否掉级了， 1：掉级了， 0：没有
        public double yhtIncome;// 替推收益
        public double trainIncome;// 陪训收益
        public int isShowEagleIncome;// 是否显示鹰式班下级分销奖
        public double eagleIncome;// 鹰式班下级分销奖
        public MustBuyIncomeVo mustBuyIncomeVo;// 本月必买打包狂得钱收益
        public MoreSellmoreRewardVo awardTaskIncomeVo;// 卖的越多得越多奖励
        public int programType;//沙龙当前版本方案 1，老方案 2，新方案（卖的越多得越多）
        public long month;
        public double sumIncome;// 合计沙龙收益
        public int isShowYht;// 是否显示优惠替推
        /**
         * sumIncomeTotal arrives as a value of its own; this class does not add up the parts
         * listed in the note.
         */
        public double sumIncomeTotal;// 合计沙龙收益+额外费用+推荐收益+优惠替推+陪训收益+分销奖
        public int hasTrain;// 1：陪训显示，0：不显示
        public double lastIncome;// 上一次沙龙收益估算
        /**
         * This scale puts 铜 at 1, while MustBuyIncomeVo.orgType puts 铜 at 2, so do not compare the
         * two directly.
         */
        public int baseOrgType;//1铜 2 银 3 金

        //自定义属性====================================
        public String custom;//自定义
    }

    public static class MustBuyIncomeVo {
        public int isDown;//必买+打包：是否掉级了，1：掉级了，0：没有
        public int orgType;//必买+打包：社区/店铺当前等级：1普通 2铜 3银 4金 5钻石
        public double mustBuyIncome;//必买+打包：当月总收益
    }

    public static class MoreSellmoreRewardVo {
        public double rewardIncome;//卖的越多得越多奖励值

    }

    public static class AwardTask11Vo {
        public double awardTask11Income;//得现金奖励，
        public double awardTask11Award;//额外福利奖励（奖励品或者红包）
        public double awardTask11RedPacketUsed;//使用红包
        public String awardTask11Tag;
    }
}
