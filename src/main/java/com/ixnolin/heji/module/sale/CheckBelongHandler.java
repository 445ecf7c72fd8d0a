/*
 * Acts on a belonging-check result: a status of 0 opens that account's personal page in a
 * title-less web view on the top activity, and any other status shows a toast whose text depends
 * on whether the org is a community or a team.
 */
package com.ixnolin.heji.module.sale;

import android.app.Activity;

import com.ixnolin.heji.entity.bo.CheckBelongBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.ActivityManagers;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonUrl;

/**
 * 功能描述：公共处理checkBelong的操作，可以调用公共页面
 */
public class CheckBelongHandler {
    /**
     * 处理点击跳转校验onCheckBelong统一逻辑
     */
    public static void handleCheckBelong(CheckBelongBo bo) {
        // A null result or null data ends here, with neither navigation nor a toast.
        if (bo == null) {
            return;
        }
        CheckBelongBo.CheckBelongData data = bo.data;
        if (data == null) {
            return;
        }
        // 0-属于，其他为不属于；不属于时弹吐司提示，data.orgType==1为社群，其他是团队
        if (data.status == 0) {
            Activity at = ActivityManagers.getInstance().getTopActivity();
            if (at != null) {
                // 如果属于，跳转到对应的网页
                ACT_NoTitleWebView.launch(at, CommonUrl.getPersonalPageUrl(data.userId, data.orgType));
            }
            // Returning here skips the toast even when there is no top activity to navigate from.
            return;
        }
        if (data.orgType == 1) {
            CommonToast.showLongToast("该账号已关店/注销/不属于您的社群");
        } else {
            CommonToast.showLongToast("该店长已升级/降级/不再属于您的团队");
        }
    }
}
