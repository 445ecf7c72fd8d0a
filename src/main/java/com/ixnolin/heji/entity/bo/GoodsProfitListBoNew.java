/*
 * Carries a GoodsProfitListBo in a public data field that callers read and write directly.
 */
package com.ixnolin.heji.entity.bo;

public class GoodsProfitListBoNew extends BaseYJBo {
    public GoodsProfitListBoNew() {
    }
    public GoodsProfitListBo data;
}
