package com.ixnolin.heji.dialog;

import android.graphics.Bitmap;
import android.view.View;

import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.WXUtils;

class CertificateShareDialog$2 implements View.OnClickListener {
    CertificateShareDialog dialog;

    @Override
    public void onClick(View view) {
        // Capture happens before dismiss, because detaching the window unbinds the views and nulls
        // flCertificateBg.
        Bitmap bitmap = BitmapTools.getViewBitmap(dialog.flCertificateBg, true);
        WXUtils.getInstance().shareImageToWeChat(bitmap);
        dialog.dismiss();
    }
}
