package com.ixnolin.heji.entity.eventbus;

/**
 * Posted when making the share QR code has ended, successfully or not.
 */
public class GetQrCode {

    private final boolean success;

    public GetQrCode(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
