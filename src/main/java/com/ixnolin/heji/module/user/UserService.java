/*
 * Declares the Retrofit HTTP API for user data: profile, user info, upload token, community name,
 * connection info, QR code check, WeChat details and the demote-apply entrance. Each method is a
 * GET whose relative path is resolved against the base URL of the Retrofit instance that builds
 * the implementation. Each returns an RxJava Observable that emits the parsed response body, and
 * each @Query argument is appended to the URL as a query parameter.
 */
package com.ixnolin.heji.module.user;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.CommunityNameBoNew;
import com.ixnolin.heji.entity.bo.ConnectionInfoBo;
import com.ixnolin.heji.entity.bo.DemoteApplyEntranceBo;
import com.ixnolin.heji.entity.bo.QrCodeCheckResultBo;
import com.ixnolin.heji.entity.bo.UploadTokenBo;
import com.ixnolin.heji.entity.bo.UserInfoBoNew;
import com.ixnolin.heji.entity.bo.UserInfoProfileBo;
import com.ixnolin.heji.entity.bo.WeChatInfoBo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserService {
    @GET("userProfile.json")
    Observable<UserInfoProfileBo> getUserProfile();

    @GET("getuptoken.json")
    Observable<UploadTokenBo> getUploadToken(@Query("type") int type);

    @GET("performance/userInfo/communityName/data.json")
    Observable<CommunityNameBoNew> getCommunityName();

    /**
     * All three values go out as strings, including notCheck.
     */
    @GET("performance/global/getConnectionInfo.json")
    Observable<ConnectionInfoBo> getConnectionInfo(@Query("userId") String userId
            , @Query("consumerId") String consumerId
            , @Query("notCheck") String notCheck);

    @GET("yunjiimage/checkQrcode.json")
    Observable<QrCodeCheckResultBo> checkQrCode(@Query("imageUrl") String url);

    /**
     * The save is sent as a GET, so the community name travels in the URL query string.
     */
    @GET("performance/userInfo/communityName/save.json")
    Observable<BaseYJBo> saveCommunityName(@Query("communityName") String communityName);

    @GET("getUserInfo.json")
    Observable<UserInfoBoNew> getUserInfo();


    @GET("performance/wechat/help.json")
    Observable<WeChatInfoBo> getWeChatHelp(@Query("type") String type);

    /**
     * Both the WeChat id and the QR code value travel as query parameters of a GET.
     */
    @GET("performance/wechat/save.json")
    Observable<BaseYJBo> saveWeChatInfo(@Query("wechatId") String wechatId, @Query("wechatQrcode") String wechatQrcode);

    /**
     * Unlike the other paths, this one has no .json suffix.
     */
    @GET("compete/v2/demoteApplyEntrance")
    Observable<DemoteApplyEntranceBo> getDemoteApplyEntrance();

    @GET("performance/wechat/data.json")
    Observable<WeChatInfoBo> getWeChatInfo();

}
