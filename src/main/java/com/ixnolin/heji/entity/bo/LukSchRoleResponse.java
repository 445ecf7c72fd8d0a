/*
 * Adds a data list of LukSchRoleBo to the BaseYJBo base type; the setter keeps the caller's list
 * by reference.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class LukSchRoleResponse  extends BaseYJBo{

    public List<LukSchRoleBo> data;

    public List<LukSchRoleBo> getData() {
        return data;
    }

    public void setData(List<LukSchRoleBo> data) {
        this.data = data;
    }

}
