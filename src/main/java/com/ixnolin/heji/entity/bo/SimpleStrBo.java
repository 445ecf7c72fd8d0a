package com.ixnolin.heji.entity.bo;

/**
 * A text sent over EventBus, such as a page title.
 */
public class SimpleStrBo {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
