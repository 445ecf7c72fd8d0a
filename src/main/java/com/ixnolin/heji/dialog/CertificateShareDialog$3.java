package com.ixnolin.heji.dialog;

import android.view.View;

/**
 * Close button listener; it only dismisses the dialog.
 */
class CertificateShareDialog$3 implements View.OnClickListener {
    CertificateShareDialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
