/*
 * Adds a single LukSchPitBo data payload to the BaseYJBo base type; data stays null until set.
 */
package com.ixnolin.heji.entity.bo;

public class LukSchPitResponse extends BaseYJBo{

    public LukSchPitBo data;

    public LukSchPitBo getData() {
        return data;
    }

    public void setData(LukSchPitBo data) {
        this.data = data;
    }

}
