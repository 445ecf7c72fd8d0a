/*
 * Wraps the hot country list in the shared error envelope; each HotCountryBean pairs a country
 * name with its calling code, read through getData().getHotCountry().
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * 热门国家和地区: shown first in the country list, with their calling codes.
 */
public class HotCountryBo extends BaseYJBo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<HotCountryBean> hotCountry;

        public List<HotCountryBean> getHotCountry() {
            return hotCountry;
        }

        public static class HotCountryBean {

            private String country;
            /**
             * The code is kept as a String, so any leading plus sign or zeros stay as sent.
             */
            private String code;

            public String getCountry() {
                return country;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
