/*
 * Carries one integer entrance switch under data.
 */
package com.ixnolin.heji.entity.bo;

public class DemoteApplyEntranceBo extends BaseYJBo {

    public DemoteApplyEntranceData data;

    public static class DemoteApplyEntranceData {

        public int entranceSwitch;
    }
}
