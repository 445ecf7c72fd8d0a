/*
 * Builds the WebViewService call for invite share info by type and wraps it with BaseModel's
 * applySchedulers before the presenter subscribes.
 */
package com.ixnolin.heji.module.webview;

import com.ixnolin.heji.entity.bo.InviteShareInfo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

public class WebViewModel extends BaseModel {
    public static Observable<InviteShareInfo> fetchInviteShare(int type) {
        return applySchedulers(createDefaultApi(WebViewService.class).getInviteMerchantInfo(type));
    }
}
