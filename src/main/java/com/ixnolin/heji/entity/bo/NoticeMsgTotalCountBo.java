/*
 * Adds two int counters, updateCount and asCount, to BaseYJBo in one nested record.
 */
package com.ixnolin.heji.entity.bo;

public class NoticeMsgTotalCountBo  extends BaseYJBo{
    public NoticeMsgTotalCountData data;

    public static class NoticeMsgTotalCountData {
        public int updateCount;
        public int asCount;
    }
}
