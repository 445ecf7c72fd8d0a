/*
 * Carries three banner image strings as separate DataBean fields rather than as a list.
 */
package com.ixnolin.heji.module.hotstyle.entry;

import com.ixnolin.heji.entity.bo.BaseYJBo;

/**
 * 福利banner
 */
public class ImgWelfare extends BaseYJBo {

    public DataBean data;

    public static class DataBean {

        public String Welfare01;
        public String Welfare02;
        public String Welfare03;

    }
}
