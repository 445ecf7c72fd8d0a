/*
 * Carries two degree levels, each an int with a display name, in a public HierarchyData payload.
 */
package com.ixnolin.heji.entity.bo;

public class HierarchyBo extends BaseYJBo {
    public HierarchyData data;

    public static class HierarchyData {
        public int honourDegree;
        public int achievementDegree;
        public String honourDegreeName;
        public String achievementDegreeName;

    }
}
