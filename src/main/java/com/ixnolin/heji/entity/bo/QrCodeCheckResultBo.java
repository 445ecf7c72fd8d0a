/*
 * Carries a QR check result: an int isQrcode flag and the qrcodeData string.
 */
package com.ixnolin.heji.entity.bo;

public class QrCodeCheckResultBo extends BaseYJBo {

    public QrCodeCheckResultBean data;

    public static class QrCodeCheckResultBean {

        public int isQrcode;
        public String qrcodeData;
    }
}
