package com.ixnolin.heji.entity.bo;

/**
 * @ClassName Base64DataBo
 */
public class Base64DataBo {

    /**
     * bizType : MOBILE_GURU
     * base64Content : 加密后的base
     */
    public String bizType;
    /**
     * Holds Base64 text as a plain string; this class does no decoding.
     */
    public String base64Content;

}
