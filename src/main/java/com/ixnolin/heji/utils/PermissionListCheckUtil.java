/*
 * Maps the permission request codes 17 to 24 to permission groups and decides whether a grant
 * result covers a whole group; PermissionHandler calls isGroupSatisfied from its granted callback.
 */
package com.ixnolin.heji.utils;

import android.util.SparseArray;

import java.util.List;

public class PermissionListCheckUtil {

    /**
     * Filled once in the static block, with request codes as keys and arrays from
     * PermissionConstant.PermissionGroup as values; for example, 24 holds the three storage and
     * camera permissions.
     */
    public static SparseArray<String[]> requestGroups = new SparseArray<>();

    static {
        //通讯录权限组
        requestGroups.put(19, PermissionConstant.PermissionGroup.contactsPermissions);
        //日历权限组
        requestGroups.put(18, PermissionConstant.PermissionGroup.calendarPermissions);
        //相机权限组
        requestGroups.put(17, PermissionConstant.PermissionGroup.cameraPermissions);
        //读写权限组
        requestGroups.put(21, PermissionConstant.PermissionGroup.storagePermissions);
        //相机、读写权限组
        requestGroups.put(24, PermissionConstant.PermissionGroup.storageCameraPermissions);
        //语音权限组
        requestGroups.put(22, PermissionConstant.PermissionGroup.audioPermissions);
        //电话权限组
        requestGroups.put(23, PermissionConstant.PermissionGroup.phonePermissions);
        //位置权限组
        requestGroups.put(20, PermissionConstant.PermissionGroup.locationPermissions);

    }

    /**
     * 判断该类型的权限是否都同意授权了
     *
     * @param requestCode 权限请求的code
     * @param perms       返回的权限数组
     * @return 是否都同意授权
     */
    public static boolean isGroupSatisfied(int requestCode, List<String> perms) {
        if (perms == null || perms.isEmpty()) {
            return false;
        }
        String[] src = requestGroups.get(requestCode);
        // Only the count is compared, not the names: code 24 with three granted returns true, code
        // 20 with only coarse location returns false, and an unregistered code returns false.
        if (src != null && src.length == perms.size()) {
            return true;
        }
        return false;
    }
}
