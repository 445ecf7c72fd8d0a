/*
 * Wraps a GoodsProfitListBo payload in a private data field behind accessors; data stays null
 * until set.
 */
package com.ixnolin.heji.entity.bo;

public class GoodsProfitDetailBo extends BaseYJBo {
    public GoodsProfitDetailBo() {
    }
    private GoodsProfitListBo data;

    public void setData(GoodsProfitListBo data) {
        this.data = data;
    }

    public GoodsProfitListBo getData() {
        return data;
    }


}
