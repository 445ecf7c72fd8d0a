/*
 * On a failed QR code check, ignores the throwable and shows a default error result from
 * ErrorBoCreater on the presenter's WeChat QR code view; presenter must be set first.
 */
package com.ixnolin.heji.module.user;

import com.ixnolin.heji.entity.bo.QrCodeCheckResultBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class QrCodeCheckErrorConsumer implements Consumer<Throwable> {
    public UserPresenter presenter;

    @Override
    public void accept(Throwable throwable) {

        UserPresenter.getWeChatQrCodeView(presenter)
                .showQrCodeCheckResult(ErrorBoCreater.createDefaultErrorBo(QrCodeCheckResultBo.class));
    }
}
