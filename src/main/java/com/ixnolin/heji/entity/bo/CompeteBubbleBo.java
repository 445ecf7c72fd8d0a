/*
 * Wraps two flags and a cycle string under data and gives that data part value-based equality.
 */
package com.ixnolin.heji.entity.bo;

import java.util.Objects;

public class CompeteBubbleBo extends BaseYJBo {


    public CompeteBubbleData data;

    public static class CompeteBubbleData {

        public int competeBubbleFlag;
        public int appealFlag;
        /**
         * Starts as an empty string, so an instance made by the no-arg constructor has a non-null
         * value here for equals to call on.
         */
        public String competeCycle = "";

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The getClass comparison means a subclass instance never equals a CompeteBubbleData,
            // even with identical fields.
            if (o == null || getClass() != o.getClass()) return false;
            CompeteBubbleData that = (CompeteBubbleData) o;
            return competeBubbleFlag == that.competeBubbleFlag &&
                    appealFlag == that.appealFlag &&
                    competeCycle.equals(that.competeCycle);
        }

        @Override
        public int hashCode() {

            // Hashes the same three fields that equals compares, so two instances with flags 1 and
            // 0 and cycle "2" are equal and give the same hash.
            return Objects.hash(competeBubbleFlag, appealFlag, competeCycle);
        }
    }
}
