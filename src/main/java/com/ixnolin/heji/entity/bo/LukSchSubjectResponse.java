/*
 * Adds a data list of LukSchSubjectBo to BaseYJBo; the public field and the accessors reach the
 * same list.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class LukSchSubjectResponse extends BaseYJBo{

    public List<LukSchSubjectBo> data;

    public List<LukSchSubjectBo> getData() {
        return data;
    }

    public void setData(List<LukSchSubjectBo> data) {
        this.data = data;
    }
}
