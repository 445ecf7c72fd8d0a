/*
 * Lists years, each with its month strings, plus the current month, as in the sample where 2019
 * carries months 1 and 2.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class TeacherMonthListBo extends BaseYJBo {


    /**
     * data : {"list":[{"year":"2019","month":["1","2"]}],"currentMonth":"2"}
     */

    public TeacherMonthListData data;


    public static class TeacherMonthListData {

        public List<YearMonthData> list;
        public String currentMonth;

    }

    public static class YearMonthData {
        public String year;
        public List<String> month;

    }
}
