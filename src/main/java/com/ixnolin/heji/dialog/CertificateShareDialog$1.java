package com.ixnolin.heji.dialog;

import android.graphics.Bitmap;
import android.view.View;

import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.ImageUtils;
import com.ixnolin.heji.utils.PermissionConstant;

class CertificateShareDialog$1 implements View.OnClickListener {
    CertificateShareDialog dialog;

    @Override
    public void onClick(View view) {
        // Saving only works when the dialog's context is a BaseActivityNew; otherwise the click
        // does nothing.
        if (dialog.context != null && dialog.context instanceof BaseActivityNew) {
            ((BaseActivityNew) dialog.context)
                    .checkPermission(
                            permit -> {
                                // Only after storage permission is granted is the certificate
                                // frame captured and written; the result comes back through
                                // dialog.handler.
                                if (permit) {
                                    Bitmap bitmap = BitmapTools.getViewBitmap(dialog.flCertificateBg, true);
                                    ImageUtils.saveBitmap(Cxt.getAppContext(), bitmap, "", dialog.handler);
                                }
                            },
                            21,
                            "存储",
                            PermissionConstant.PermissionGroup.storagePermissions);
        }
    }
}
