package com.ixnolin.heji.entity.bo;

public class AwardAlertBo extends BaseYJBo {
    public AwardAlertData data;

    public static class AwardAlertData {

        /**
         * isAlert	int	弹窗轮播广告	1
         * <p>
         * 0-不轮播 1-轮播
         * <p>
         * isInflation	int	是否裂变中	1
         * <p>
         * 0-非裂变期 1-裂变期
         * <p>
         * endTime	long	关闭时间	417171717
         * inflationRatio	float	裂变分成比例	0.3
         * inflationBeforeAward	float	裂变前领取所需业绩	1000
         * inflationAfterAward	float	裂变后领取所需业绩	10000
         * sales	float	当前所需业绩	999
         */

        public int isAlert;
        public int isInflation;
        public long endTime;
        /**
         * Declared as double, so decimal values such as a ratio of 0.3 or sales of 999 keep their
         * fraction when mapped.
         */
        public double inflationRatio;
        public double inflationBeforeAward;
        public double inflationAfterAward;
        public double sales;
    }
}
