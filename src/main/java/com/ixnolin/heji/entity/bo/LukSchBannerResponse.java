/*
 * Wraps one LukSchBannerBo as data on top of the BaseYJBo base type.
 */
package com.ixnolin.heji.entity.bo;

public class LukSchBannerResponse  extends BaseYJBo {

    public LukSchBannerBo data;

    public LukSchBannerBo getData() {
        return data;
    }

    public void setData(LukSchBannerBo data) {
        this.data = data;
    }
}
