/*
 * Adds one nested record to BaseYJBo with two double amounts and a jumpUrl string.
 */
package com.ixnolin.heji.entity.bo;

public class OpenBo extends BaseYJBo{

    public OpenData data;

    public static class OpenData {
        public double boostValue;
        public double denomination;
        public String jumpUrl;
    }
}
