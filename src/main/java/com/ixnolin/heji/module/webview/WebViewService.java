/*
 * Retrofit definition of the GET request for invite merchant share info, sending type as a query
 * parameter; for example, type 1 gives ?type=1.
 */
package com.ixnolin.heji.module.webview;

import com.ixnolin.heji.entity.bo.InviteShareInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WebViewService {


    /**
      * 获取邀请商户分享信息
    */
    @GET("bPlan/getInviteMerchantInfo.json")
    Observable<InviteShareInfo> getInviteMerchantInfo(@Query("type") int type);
}
