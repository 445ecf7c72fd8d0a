/*
 * Regular-member page data: DataBean carries text figures, an int regularIsOpen and a
 * TutorProgramVoBean with tutor counts, types and award text.
 */
package com.ixnolin.heji.entity.bo;

public class RegularMemberInfo extends BaseYJBo {

    public DataBean data;

    public static class DataBean {

        public String pageTitle;
        public String regularStat;
        /**
         * These counts are held as strings, not numbers.
         */
        public String newUserNum;
        public String totalOrderBonus;
        public String regularRules;
        public String competeNum;
        public int regularIsOpen;
        public TutorProgramVoBean tutorProgramVo;


    }

    public static class TutorProgramVoBean {

        public int orgType;
        public int programType;
        /**
         * Tutor counts here are strings too, while showEffectTutorNum is an int.
         */
        public String tutorNum;
        public String effectTutorNum;
        public int showEffectTutorNum;
        public String tutorAwardDesc;
    }
}
