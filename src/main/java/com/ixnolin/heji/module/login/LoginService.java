/*
 * Retrofit declaration of the login endpoints, with each path resolved against the base URL of the
 * Retrofit instance that creates it; each call returns an RxJava Observable that LoginModelNew
 * wraps.
 */
package com.ixnolin.heji.module.login;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.CertificateDetailBo;
import com.ixnolin.heji.entity.bo.HotCountryBo;
import com.ixnolin.heji.entity.bo.LoginBo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LoginService {
    @GET("generateSmsCode.json")
    Observable<BaseYJBo> sendSmsCode(@Query("phone") String phone);

    @GET("generateVoiceSmsCode.json")
    Observable<BaseYJBo> sendVoiceSmsCode(@Query("phone") String phone);

    /**
     * Every map entry becomes a query parameter, so the keys the caller adds decide the request.
     */
    @GET("verifyEncryption.json")
    Observable<LoginBo> verifyEncryption(@QueryMap Map<String, String> params);

    /**
     * Sent as a form-encoded POST body with the fields loginId and password; the password value is
     * the digest built by LoginPresenter.
     */
    @FormUrlEncoded
    @POST("loginByAccount.json")
    Observable<LoginBo> loginByAccount(@Field("loginId") String mobile, @Field("password") String md5);

    @GET("weixin/login.json")
    Observable<LoginBo> loginByWeixin(@Query("code") String weixinCode);

    @GET("performance/managerHonorBook/getIsPopUpWindows.json")
    Observable<CertificateDetailBo> getCertificateDetail();

    @GET("logout.json")
    Observable<BaseYJBo> logout();

    @GET("getHotCountry.json")
    Observable<HotCountryBo> getHotCountry();

    /**
     * Same path as sendSmsCode, adding only the countryCode query.
     */
    @GET("generateSmsCode.json")
    Observable<BaseYJBo> sendSmsCodeWithCountry(@Query("phone") String phone, @Query("countryCode") String countryCode);
}
