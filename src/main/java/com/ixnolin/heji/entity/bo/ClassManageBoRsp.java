/*
 * Wraps one ClassManageBo under the key data, which can be reached by field or by accessor.
 */
package com.ixnolin.heji.entity.bo;

public class ClassManageBoRsp extends BaseYJBo {


    public ClassManageBo data;

    public ClassManageBo getData() {
        return data;
    }

    public void setData(ClassManageBo data) {
        this.data = data;
    }
}
