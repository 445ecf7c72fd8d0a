/*
 * Carries a month history: the current month plus a list of years, each holding its months as
 * MonthData. MonthData's boolean currentMonth is a per-month flag, separate from the outer
 * currentMonth object. Its other flags are ints.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class HistoryMonthListBo extends BaseYJBo {
    public HistoryMonthListData data;

    public static class HistoryMonthListData {
        public MonthData currentMonth;
        public List<YearMonthData> list;
    }

    public static class YearMonthData {
        public int year;
        public List<MonthData> month;
    }

    public static class MonthData {
        public int month;
        public boolean currentMonth;
        public int isDown;

        public int isNewVersion;
        public int hasTrain;
        public int orgType;
    }
}
