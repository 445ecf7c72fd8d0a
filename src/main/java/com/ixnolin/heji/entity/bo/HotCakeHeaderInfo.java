/*
 * Carries a header payload of three strings: communityName, text and expTime.
 */
package com.ixnolin.heji.entity.bo;

public class HotCakeHeaderInfo extends BaseYJBo {
    public HotCakeHeaderData data;

    public static class HotCakeHeaderData{
        public String communityName;
        public String text;
        public String expTime;
    }
}
