/*
 * Wraps one AllBrandGoodsInnerBo in data, read directly or through getData/setData.
 */
package com.ixnolin.heji.entity.bo;

public class AllBrandGoodsBo extends BaseYJBo{

    public AllBrandGoodsInnerBo data;


    public AllBrandGoodsInnerBo getData() {
        return data;
    }

    public void setData(AllBrandGoodsInnerBo data) {
        this.data = data;
    }
}
