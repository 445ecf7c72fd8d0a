/*
 * Adds one LukSchSubContentBo data payload to BaseYJBo, exposed both as a public field and through
 * accessors.
 */
package com.ixnolin.heji.entity.bo;

public class LukSchSubContentResponse extends BaseYJBo{

    public LukSchSubContentBo data;

    public LukSchSubContentBo getData() {
        return data;
    }

    public void setData(LukSchSubContentBo data) {
        this.data = data;
    }
}
