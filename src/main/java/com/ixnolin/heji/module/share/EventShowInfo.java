/*
 * Carries three independent display switches for the share preview as one event object. Each
 * starts from the constructor and can later change through its setter or its public field.
 */
package com.ixnolin.heji.module.share;

/**
 * 分享预览页的显示开关：头像昵称、价格、购买二维码
 */
public class EventShowInfo {
    public boolean showHeadNickname;
    public boolean showPrice;
    public boolean showQrcode;

    /**
     * Arguments follow the field order: head and nickname, price, QR code. Swapping two of these
     * booleans still compiles, so callers must keep the order.
     */
    public EventShowInfo(boolean showHeadNickname, boolean showPrice, boolean showQrcode) {
        this.showHeadNickname = showHeadNickname;
        this.showPrice = showPrice;
        this.showQrcode = showQrcode;
    }

    public boolean isShowHeadNickname() {
        return showHeadNickname;
    }

    public void setShowHeadNickname(boolean showHeadNickname) {
        this.showHeadNickname = showHeadNickname;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public boolean isShowQrcode() {
        return showQrcode;
    }

    public void setShowQrcode(boolean showQrcode) {
        this.showQrcode = showQrcode;
    }
}
