/*
 * Holds the result of a course detail link lookup: the URL, an integer kind for that URL and a
 * subject id. Each has a plain getter and setter with no checks or conversion.
 */
package com.ixnolin.heji.entity.bo;

public class CourseDetaiUrlByIdBo extends BaseYJBo {

    private String detailUrl;
    /**
     * Primitive int, so it reads 0 until it is set.
     */
    private int detailUrlType;
    private String legaoSubjectId;

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getDetailUrlType() {
        return detailUrlType;
    }

    public String getLegaoSubjectId() {
        return legaoSubjectId;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setDetailUrlType(int detailUrlType) {
        this.detailUrlType = detailUrlType;
    }

    public void setLegaoSubjectId(String legaoSubjectId) {
        this.legaoSubjectId = legaoSubjectId;
    }
}
