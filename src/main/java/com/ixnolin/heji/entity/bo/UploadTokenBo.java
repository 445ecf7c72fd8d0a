/*
 * Carries, under data, a single token string used for uploads.
 */
package com.ixnolin.heji.entity.bo;

public class UploadTokenBo extends BaseYJBo {

    public UploadTokenData data;


    public static class UploadTokenData {

        public String token;

    }
}
