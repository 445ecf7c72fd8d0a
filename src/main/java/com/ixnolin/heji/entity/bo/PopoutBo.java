/*
 * Data model for popups: PopoutBo carries a list of PopoutData, and each PopoutData has message,
 * link and display fields and may also hold nested info objects (ladder, war zone, chosen, fund,
 * lucky charm). PopoutData defines equality by its type field alone, so any collection that relies
 * on equals and hashCode treats two popups of the same type as one entry. ChosenInfo's type starts
 * at the text of ChosenInfoType.MAX_AWARD.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class PopoutBo extends BaseYJBo {

    public List<PopoutData> data;

    public static class PopoutData {

        public int style;

        public String messageId;
        public String messageTitle;
        public String messageDesc;
        public String messageImg;
        public int linkType;
        public String linkValue;
        public int type;
        public int status;
        /**
         * 剩余弹框次数
         */
        public int popupCount;
        /**
         * 0无任何操作,1首次弹 2连弹
         */
        public int classType;
        public String classTypeValue;
        public List<HeadLineInfoBo.ChildClassManageData> childClassManageBoList;
        public int classManageId;
        public int level;
        public double sale;
        public String thumbnail;
        public String name;
        public String describe;
        /**
         * 存活时间
         */
        public String frameTime;
        // 是否已经保存了数据库 是否显示了
        public boolean isHadShow;
        //是否关闭了
        public boolean hadDismiss;


        public AllLadderPopInfo allLadderPopInfo;

        public LightWarZonePopInfo lightWarZonePopInfo;

        public ChosenInfo chosenInfo;

        public OperatingFoundsPopInfo fundRedPackagePopInfo;

        /**
         * Reuses ChosenInfo, so lucky-charm data has the same fields and the same MAX_AWARD
         * default type.
         */
        public ChosenInfo luckyCharmInfo;

        /**
         * Two PopoutData are equal when their type values match; every other field, including
         * messageId, is ignored. For example, two entries with type 5 and different titles compare
         * equal, and a HashSet keeps only the first one added.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            // The getClass check above guarantees obj is exactly PopoutData, so this cast cannot
            // fail, and a subclass instance never equals a PopoutData.
            PopoutData popoutData = (PopoutData) obj;
            return type == popoutData.type;
        }

        /**
         * The hash is the int type itself, because Integer.hashCode returns its value: type 5
         * gives 5. This keeps hashCode consistent with equals.
         */
        @Override
        public int hashCode() {
            try {
                return ((Integer) type).hashCode();
            } catch (Exception e) {
                return super.hashCode();
            }
        }

    }


    //<editor-fold desc="陆战之王">
    public static class LightWarZonePopInfo {

        public String hasLightPopUrl;
        public int activityId;
        public String hasLightTitle;
        public String unLightPopUrl;
        public String jumpUrl;
        public String unLightButtonText;
        public String unLightTitle;
        public String unLightContent;
    }
    //</editor-fold>

    // <editor-fold desc="所有阶梯">

    public static class AllLadderPopInfo {

        public String type;
        public String nextText;
        public String buttonStr;
        public String jumpUrl;
        public String totalSaleText;
        public String message;
        public String endInfo;
        public String title;
    }
    // </editor-fold>


    //<editor-fold desc="luckyCharmInfo 和 chosenInfo">
    public static class ChosenInfo {
        public String maxAward;
        public String preWeekAward;
        public String currentAward;
        public String buttonStr;
        public String headUrl;
        public String message;

        public String userName;
        public long systemTime;
        public String titleText;
        public int hasAwardNums;
        /**
         * Each entry is a Level holding an award amount and a nums count.
         */
        public List<Level> levelList;
        public String certificateMessage;
        public String certificateTimeStr;

        public String nextLevelAward;
        public String nextLevelMoreAward;
        public String periodTimeStr;
        public String title;
        public int nextLevelNums;

        public int currentStepNums;


        /**
         * Starts with the same text as ChosenInfoType.MAX_AWARD, so an object whose type is never
         * set reads as that case.
         */
        public String type = "MAX_AWARD";


    }

    /**
     * String constants, the first of which matches ChosenInfo's default type. Being interface
     * fields, they are implicitly public static final.
     */
    public interface ChosenInfoType {


        String MAX_AWARD = "MAX_AWARD";//首周-晋心阶

        String FIRST_WEEK = "FIRST_WEEK";//首周

        String LACK_ONE = "LACK_ONE";//差一单

        String JOIN_NEXT = "JOIN_NEXT";//下一阶段

        String ACHIEVE_LEVEL = "ACHIEVE_LEVEL";//达成等级
    }


    public static class Level {
        public double award;
        public int nums;
    }
    //</editor-fold>


}
