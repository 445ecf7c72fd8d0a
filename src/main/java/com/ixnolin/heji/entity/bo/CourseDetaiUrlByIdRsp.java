/*
 * Wraps one CourseDetaiUrlByIdBo in data; the public field and its two accessors reach the same
 * reference.
 */
package com.ixnolin.heji.entity.bo;

public class CourseDetaiUrlByIdRsp extends BaseYJBo {

    public CourseDetaiUrlByIdBo getData() {
        return data;
    }

    public void setData(CourseDetaiUrlByIdBo data) {
        this.data = data;
    }

    public CourseDetaiUrlByIdBo data;


}
