/*
 * Base class for dialogs tracked by an ActivityDialogManager. The manager constructor applies the
 * yj_dialog theme and registers the dialog, and dismiss unregisters it before closing. Dialogs
 * built with the theme-only constructor have no manager and skip both steps.
 */
package com.ixnolin.heji.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ActivityDialogManager;

public abstract class ActivityBaseDialog extends BaseDialog {

    public ActivityDialogManager dialogManager;

    public ActivityBaseDialog(@NonNull Context context, ActivityDialogManager dialogManager) {
        this(context, R.style.yj_dialog);
        this.dialogManager = dialogManager;
        dialogManager.addDialog(ActivityBaseDialog.this);
    }

    public ActivityBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        if (dialogManager != null) dialogManager.removeDialog(ActivityBaseDialog.this);
        super.dismiss();
    }
}
