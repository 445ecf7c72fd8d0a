/*
 * Passes a QR code check result to the presenter's WeChat QR code view; presenter must be assigned
 * before accept runs.
 */
package com.ixnolin.heji.module.user;

import com.ixnolin.heji.entity.bo.QrCodeCheckResultBo;

import io.reactivex.functions.Consumer;

public class QrCodeCheckConsumer implements Consumer<QrCodeCheckResultBo> {
    public UserPresenter presenter;

    @Override
    public void accept(QrCodeCheckResultBo bo) {
        UserPresenter.getWeChatQrCodeView(presenter).showQrCodeCheckResult(bo);
    }
}
