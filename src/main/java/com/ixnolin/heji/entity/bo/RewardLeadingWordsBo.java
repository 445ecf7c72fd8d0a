/*
 * Carries two guide strings, one per reward kind, inside RewardLeadingWordsData.
 */
package com.ixnolin.heji.entity.bo;

public class RewardLeadingWordsBo extends BaseYJBo {
    public RewardLeadingWordsData data;

    public static class RewardLeadingWordsData {
        /**
         * 新老板开单有奖 领取引导语
         */
        public String newbossRewardWord;
        /**
         * 带教新人有奖 领取引导语
         */
        public String tutorRewardWord;
    }
}
