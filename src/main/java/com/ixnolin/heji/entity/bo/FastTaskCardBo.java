/*
 * Models a fast task card response. data gives payout settings, balances and a list of
 * FastTaskCard entries, and each card may carry an AwardTaskRankAxisVo with a list of RankList
 * tiers. These two nested types belong to FastTaskCardBo and are different classes from the
 * same-named ones in ExplosiveMoneyDetails, so imports must name the outer class.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class FastTaskCardBo extends BaseYJBo {


    public DataBean data;

    public static class DataBean {
        /**
         * Separate from the awardType on each FastTaskCard; the two are stored independently.
         */
        public int awardType;
        public List<FastTaskCard> fastTaskCard;
        public double usableValue;
        public String payText;
        public String usableValueText;
        public int maxRedPacketCount ; //最大力度派发的红包个数，如果没有可以不显示
        public double maxRedPacketAward ;//最大红包的钱，同上
        public double minRedPacketAward ;//最小红包面额，查看详情说明，面额范围是n1-n2元
        public String  passwordText;//口令卡文案，查看详情说明
        /** 0表示不显示余额和break的提现按钮 ；1打开*/
        public int doubleElevenIsOpen;
        public double generalBalance;
        public double swellBalance;
        public double balance;


    }

    public static class FastTaskCard {
        public int bonusUsageType;
        public double convertProportion;
        public int redPacketCount;
        /**
         * 手速等级
         */
        public AwardTaskRankAxisVo awardTaskRankAxisVo;
        /**
         * 推广商品佣金
         */
        public double itemIncome;
        /**
         * 手速卡类型 0表示普卡；1表示红包；2表示口令
         */
        public int cardType;

        /**
         * 红包的大小
         */
        public double singleAward;
         /**
          * 口令卡的文案
          */
         public String passwordText;
        public String itemAwardTitle;
        public String incomeTextOne;
        public String incomeTextTwo;

        /**
         * 老师奖励的封顶 -- 传递字段
         */
        public double award;
         public String itemId;  //商品id
         public String itemImage; //商品主图
         public double incomeTaskStandard;
         public double incomeTaskAward;
         /** 奖励用途文案  */
        public String awardUseText;
        public long endTaskTime;//任务结束时间
         /** 手速任务类型 1为可领取，2为走巽任务所用的定时任务 */
         public int taskType;
         public int awardType ;//1 畅销品 ，2 冲销类，3，阶梯式，类型为3的时候，继续走阶梯的数据
         /** 达标数量考核商品 */
        public double taskStandard ;
        /**
         * The price is kept as a string, while itemIncome and the award amounts are doubles.
         */
        public String itemPrice ;//一口价
    }

    /**
     * Fields are public with no accessors; the references inside FastTaskCard resolve to this
     * nested class.
     */
    public static class AwardTaskRankAxisVo {

        /**
         * 仓位等级最大值
         */
        public double topTask;
        /**
         * 仓位等级提示类型 1：历史最高，2：当前爆单，3：下一档任务
         */
        public int topType;
        /**
         * 任务金额
         */
        public double taskAward;
        /**
         * 任务标准
         */
        public double taskTarget;
        /**
         * 等级任务表
         */
        public List<RankList> rankList;
    }

    /**
     * Defines no equals or hashCode, so two tiers compare by reference only, unlike
     * ExplosiveMoneyDetails.RankList.
     */
    public static class RankList {
        /**
         * 任务金额
         */
        public double taskAward;
        /**
         * 任务标准
         */
        public double taskTarget;
    }
}
