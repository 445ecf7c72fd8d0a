package com.ixnolin.heji.dialog;

import android.view.View;

/**
 * Dismisses the held popup; dialog must be set before any click, or onClick throws.
 */
class BossOnlinePopupWindow$1 implements View.OnClickListener {
    BossOnlinePopupWindow dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
