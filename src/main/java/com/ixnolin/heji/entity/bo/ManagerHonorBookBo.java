/*
 * Adds one static nested record to BaseYJBo, holding an org type and a gain date for manager and
 * parent.
 */
package com.ixnolin.heji.entity.bo;

public class ManagerHonorBookBo extends BaseYJBo {

    public ManagerHonorBookData data;

    public static class ManagerHonorBookData {
        //1铜,2银,3金
        public int managerOrgType;
        public int parentOrgType;
        public long managerGainDate;
        public long parentGainDate;
    }
}
