/*
 * Tracks the activity dialogs open on one screen and routes a home-page pop-up payload to the
 * matching dialog or presenter call. showPopUp chooses a branch by popType and passes this manager
 * into each dialog it creates. addDialog and removeDialog change the tracked list.
 * hasShowingDialog both reports whether any tracked dialog is visible and prunes those that are
 * not, so the list shrinks as a side effect of the query. The list is a plain ArrayList with no
 * locking.
 */
package com.ixnolin.heji.common;

import android.app.Activity;
import android.app.Dialog;

import com.ixnolin.heji.dialog.ActivityExplainDialog20210516;
import com.ixnolin.heji.dialog.ActivityLuckPackageDialog;
import com.ixnolin.heji.dialog.ActivityServiceChargeDialog20210516;
import com.ixnolin.heji.entity.bo.GetHomePagePopUpBo;
import com.ixnolin.heji.module.main.sales.net.IToBeOpenPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Describe: 活动详情整合管理类
 */
public class ActivityDialogManager {

    /**
     * Entries leave the list through removeDialog, or through hasShowingDialog once they stop
     * showing.
     */
    public final List<Dialog> dialogs;
    /**
     * May be null; showPopUp checks it before asking for the red packet data.
     */
    public final IToBeOpenPresenter presenter;
    public final Activity activity;

    public ActivityDialogManager(IToBeOpenPresenter presenter, Activity activity) {
        dialogs = new ArrayList<>();
        this.presenter = presenter;
        this.activity = activity;
    }

    /**
     * Duplicates and null are accepted. Adding the same dialog twice keeps two entries, and
     * removeDialog drops only the first match.
     */
    public void addDialog(Dialog dialog) {
        try {
            dialogs.add(dialog);
        } catch (Exception ignore) {

        }
    }

    public boolean hasShowingDialog() {
        try {
            boolean hasShowingDialog = false;
            // A ListIterator is used so that hidden dialogs can be removed during the loop without
            // a ConcurrentModificationException.
            ListIterator<Dialog> listIterator = dialogs.listIterator();
            while (listIterator.hasNext()) {
                Dialog dialog = listIterator.next();
                if (dialog.isShowing()) {
                    // The loop continues after a match so that every hidden entry still gets
                    // pruned in the same pass.
                    hasShowingDialog = true;
                } else {
                    listIterator.remove();
                }
            }
            return hasShowingDialog;
        } catch (Exception e) {
            // Any exception, for example from a null entry, is reported as no dialog showing.
            return false;
        }
    }

    public void removeDialog(Dialog dialog) {
        try {
            dialogs.remove(dialog);
        } catch (Exception ignore) {

        }
    }

    public void showPopUp(GetHomePagePopUpBo.GetHomePagePopUpData popUpData) {
        // Nothing is shown for a null or finishing activity, so no dialog gets attached to a
        // screen that is closing.
        if (activity != null && !activity.isFinishing()) {
            // popUpData must not be null. Types 1 and 4 show the explanation dialog, 2 asks the
            // presenter to load, 3 shows the luck package dialog and 6 the service-charge dialog;
            // 5 and any other value do nothing.
            final int type = popUpData.popType;
            if (type == 1 || type == 4) {
                // Each dialog branch returns silently when its payload object is missing.
                if (popUpData.activityImpoundmentPopVo == null) return;
                new ActivityExplainDialog20210516(activity, popUpData.activityImpoundmentPopVo, this).show();
            } else if (type == 2) {
                // Type 2 shows no dialog here; it only triggers presenter.loadToBeOpen, and only
                // when opening equals 1 and a presenter exists.
                if (popUpData.activityRedPacketVo != null && popUpData.activityRedPacketVo.opening == 1 && presenter != null) {
                    presenter.loadToBeOpen();
                }
            } else if (type == 3) {
                if (popUpData.activityStepReachVo == null) return;
                new ActivityLuckPackageDialog(activity, popUpData.activityStepReachVo, this).show();
            } else if (type == 5) {

            } else if (type == 6) {
                if (popUpData.activityServiceChargeVo == null) return;
                new ActivityServiceChargeDialog20210516(activity, popUpData.activityServiceChargeVo, this).show();
            }
        }
    }

}
