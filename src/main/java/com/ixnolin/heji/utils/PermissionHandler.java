/*
 * Takes Android permission results, passes them through EasyPermissions, and reports a single yes
 * or no to a listener registered under the request code. EasyPermissions calls back
 * onPermissionsGranted or onPermissionsDenied on this object, and both end in notifyListener. The
 * activity and listeners fields must be set before a result arrives, since they are used without
 * null checks.
 */
package com.ixnolin.heji.utils;

import android.app.Activity;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.ixnolin.heji.R;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 权限处理器
 */
public class PermissionHandler implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {


    public Activity activity;
    //这个sparse array 是为了保存类似 想  获取权限location 又想获取相机权限的情况
    public SparseArray<CheckPermListener> listeners;


    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    /**
     * A grant counts only when the granted count equals the size of the group registered for the
     * code, so a partial grant reports false and removes the listener before any denial callback.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Some permissions have been granted
        notifyListener(requestCode, PermissionListCheckUtil.isGroupSatisfied(requestCode, perms));
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When any denied permission can no longer be requested, the system prompt cannot
        // reappear, so a dialog leading to the app's settings page is shown instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            new AppSettingsDialog.Builder(activity)
                    .setRationale("当前应用缺少必要权限。\n请点击设置-权限-打开所需权限。\n最后点击两次后退按钮，即可退出")
                    .setTitle("提示")
                    .setPositiveButton("设置")
                    .setNegativeButton("取消")
                    .setThemeResId(R.style.permission_dialog_theme)
                    .build()
                    .show();
        }
        // The listener is told false whether or not the settings dialog was shown.
        notifyListener(requestCode, false);
    }

    public void notifyListener(int reqCode, boolean result) {
        CheckPermListener listeren = listeners.get(reqCode, null);
        if (listeren != null) {
            listeren.onCheckResult(result);
            // Removal after the call makes each registered listener fire at most once; a code with
            // no listener is ignored.
            listeners.remove(reqCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions,
                grantResults, this);
    }

    public interface CheckPermListener {
        //权限的回调接口
        void onCheckResult(boolean result);
    }
}
