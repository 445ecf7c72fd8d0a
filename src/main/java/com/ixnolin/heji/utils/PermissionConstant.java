/*
 * Holds Android manifest permission names grouped into arrays by feature, such as camera, storage
 * or location, so that one request can ask for a related set. PermissionListCheckUtil maps numeric
 * request codes to these arrays. The nested PermissionReqCode and PermissionName interfaces
 * declare no members.
 */
package com.ixnolin.heji.utils;

import android.Manifest;

/**
 * 权限常量
 */
public interface PermissionConstant {

    interface PermissionReqCode {
    }


    //权限常量分类
    interface PermissionGroup {
        //相机
        String[] cameraPermissions = {Manifest.permission.CAMERA};

        //日历
        String[] calendarPermissions = {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

        //联系人
        String[] contactsPermissions = {Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS};

        //地址
        String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        //读写
        String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        //语音
        String[] audioPermissions = {Manifest.permission.RECORD_AUDIO};

        //电话
        String[] phonePermissions = {Manifest.permission.CALL_PHONE};

        //读写相机权限
        String[] storageCameraPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    }

    //权限名称
    interface PermissionName {
    }
}
