/*
 * Carries calendar days: Data holds a list of DayRo entries. Each entry has date parts, lunar
 * text, week and day flags, a subject and a mutable selection flag; placeholder days carry only
 * year and month.
 */
package com.ixnolin.heji.entity.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 日历的bo
 */

public class CalendarBo extends BaseYJBo {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable{

        /**
         * Final, created up front and without a setter, so it is never null; callers fill it
         * through getDayRoList.
         */
        private final List<DayRo> dayRoList = new ArrayList<>();

        public List<DayRo> getDayRoList() {
            return dayRoList;
        }
    }

    public static class DayRo implements Serializable{
        public int year;

        public int month;

        public String lunarDay;//农历日期

        public String yearMonthDay;

        public int day;

        public int weekDay;

        public boolean isCurrentWeek;

        public boolean isCurrentDay;

        public boolean isPlaceHolder;

        public String subject;

        public boolean isSelected;

        /**
         * Sets only year, month and isPlaceHolder; day and weekDay stay 0 and yearMonthDay stays
         * null.
         */
        public static DayRo createPlaceHolder(int year, int month) {
            DayRo dayRo = new DayRo();
            dayRo.year = year;
            dayRo.month = month;
            dayRo.isPlaceHolder = true;
            return dayRo;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        /**
         * Compares by yearMonthDay text, so a day whose text is null, such as a fresh placeholder,
         * matches nothing. When this text is set, a null argument throws NullPointerException.
         */
        public boolean sameDayWith(DayRo newStartDayRo) {
            if(yearMonthDay == null){
                return false;
            }
            return yearMonthDay.equals(newStartDayRo.yearMonthDay);
        }
    }

}
