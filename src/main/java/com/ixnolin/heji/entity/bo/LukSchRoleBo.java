package com.ixnolin.heji.entity.bo;

/**
 * A role tab of a course list; currentRole marks the tab that opens first.
 */
public class LukSchRoleBo {

    private int roleId;
    private String roleName;
    private boolean currentRole;

    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public boolean isCurrentRole() {
        return currentRole;
    }
}
