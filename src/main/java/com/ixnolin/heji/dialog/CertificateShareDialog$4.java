package com.ixnolin.heji.dialog;

import android.os.Handler;
import android.os.Message;

import com.ixnolin.heji.utils.CommonToast;

class CertificateShareDialog$4 implements Handler.Callback {
    CertificateShareDialog dialog;

    @Override
    public boolean handleMessage(Message msg) {
        // 17 reports success and closes the dialog; 34 reports failure and leaves it open.
        if (msg.what == 17) {
            CommonToast.show("图片保存成功");
            dialog.dismiss();
        } else if (msg.what == 34) {
            CommonToast.show("图片保存失败");
        }
        return false;
    }
}
