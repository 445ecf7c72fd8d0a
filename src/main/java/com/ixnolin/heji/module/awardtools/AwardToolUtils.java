/*
 * Fetches a fast-task card for one task and shows it in a popup anchored to a given view, with a
 * loading dialog while the request runs. loadTaskCard stores the task id and name, shows the
 * dialog and asks the presenter. The presenter's answer arrives in onFastTaskCard, which closes
 * the dialog and then shows the popup or a toast with the error message. destroy closes the dialog
 * and the popup and ends the presenter.
 */
package com.ixnolin.heji.module.awardtools;

import android.app.Activity;
import android.view.View;

import com.ixnolin.heji.dialog.LoadingDialog;
import com.ixnolin.heji.entity.bo.FastTaskCardBo;
import com.ixnolin.heji.entity.bo.FastTaskResultBo;
import com.ixnolin.heji.utils.CommonTools;

public class AwardToolUtils implements AwardToolsContract.IAwardToolsView {
    public final Activity activity;
    public final View anchorView;

    public AwardToolsPresenter presenter;

    public LoadingDialog loadingDialog;
    public String taskId;
    public String taskName;

    /**
     * Both arguments are required; a null one throws NullPointerException before the presenter is
     * created and started.
     */
    public AwardToolUtils(Activity activity, View anchorView) {
        if (activity == null || anchorView == null) {
            throw new NullPointerException();
        }
        this.activity = activity;
        this.anchorView = anchorView;
        presenter = new AwardToolsPresenter(this);
        presenter.onCreate();
    }

    public AwardToolsPop popup;

    public void loadTaskCard(String taskId, String taskName) {
        showLoading();
        // Stored for onFastTaskCard, which passes them to the popup.
        this.taskId = taskId;
        this.taskName = taskName;
        presenter.fetchFastTaskCard(taskId);
    }

    @Override
    public void onFastTaskCard(FastTaskCardBo data) {
        dismissLoading();
        // A null response only closes the dialog.
        if (data != null) {
            if (data.errorCode == 0) {
                // A popup that is already showing is left as it is, and the popup object is
                // created once and then reused.
                if (popup == null || !popup.isShowing()) {
                    if (popup == null) {
                        popup = new AwardToolsPop(activity);
                    }
                    popup.showPopup(anchorView, data.data, taskId, taskName);
                }
            } else {
                CommonTools.showToast(activity, data.errorMessage);
            }
        }
    }

    @Override
    public void onFastTaskResult(FastTaskResultBo data) {

    }

    public final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        // Skips showing the dialog while the activity is finishing.
        if (!loadingDialog.isShowing()) {
            if (activity == null
                    || activity.isFinishing()) {
                return;
            }
            loadingDialog.show();
        }
    }

    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void destroy() {
        dismissLoading();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
