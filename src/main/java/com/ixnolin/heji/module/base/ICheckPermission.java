/*
 * Declares one method that requests runtime permissions and reports the result to a listener.
 */
package com.ixnolin.heji.module.base;

import com.ixnolin.heji.utils.PermissionHandler;

public interface ICheckPermission {

    void checkPermission(PermissionHandler.CheckPermListener listener, int requestCode, String permissionDef, String... permission);
}
