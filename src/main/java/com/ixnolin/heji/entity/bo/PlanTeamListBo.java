/*
 * Plain holder for a team list: a count plus its items.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class PlanTeamListBo {

    public int count;

    public List<PlanTeamListItem> list;

    public static class PlanTeamListItem {
        public int starLevel;
        public int underFlag;
        /**
         * This is a boxed Double, so it stays null when unset, while the int fields default to 0.
         */
        public Double shopAvgSale;
        public String userName;
        public String starLevelName;

    }
}
