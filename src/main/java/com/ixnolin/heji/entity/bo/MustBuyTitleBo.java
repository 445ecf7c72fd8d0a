/*
 * Adds a title and subtitle pair, held in one DataBean, to BaseYJBo.
 */
package com.ixnolin.heji.entity.bo;

public class MustBuyTitleBo extends BaseYJBo {


    public DataBean data;

    public static class DataBean {
        public String mustBuyTitle;
        public String mustBuySubTitle;
    }
}
