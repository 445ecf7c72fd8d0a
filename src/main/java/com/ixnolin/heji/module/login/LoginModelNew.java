/*
 * Static wrappers around LoginService requests, each passed through BaseModel's applySchedulers
 * and returned unsubscribed to the caller. The three login calls (account, WeChat code, SMS
 * verification map) share one pattern. A doOnNext step stores the returned LoginBo's ticket, shop
 * id, user info and lucky charm id through saveLoginData. It then fires a tracking event with its
 * own page and point ids, but only when a ticket came back. The other methods pass service
 * responses through unchanged, and nothing runs until something subscribes, so each subscription
 * repeats the request, the save and the tracking.
 */
package com.ixnolin.heji.module.login;

import android.text.TextUtils;

import com.obleto.report.news.YJReportTrack;
import com.obleto.report.news.YJReportUtils;
import com.obleto.report.tools.ReportNewUtils;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.CertificateDetailBo;
import com.ixnolin.heji.entity.bo.HotCountryBo;
import com.ixnolin.heji.entity.bo.LoginBo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class LoginModelNew extends BaseModel {

    /**
     * The password argument is sent exactly as given in the loginId/password form; LoginPresenter
     * passes an MD5 digest here, not the raw password.
     */
    public static Observable<LoginBo> loginByAccount(String loginId, String password) {
        return applySchedulers(createDefaultApi(LoginService.class)
                .loginByAccount(loginId, password))
                .doOnNext(new Consumer<LoginBo>() {
                    @Override
                    public void accept(LoginBo bo) throws Exception {
                        // doOnNext runs this before the subscriber's onNext sees bo, so stored
                        // state is already updated when the view gets the result; an exception
                        // thrown here reaches the subscriber as onError instead.
                        saveLoginResult(bo);

                        // Tracking only counts logins that returned a non-empty ticket; a null bo,
                        // null data or empty ticket skips it.
                        if (bo != null && bo.data != null && !TextUtils.isEmpty(bo.data.ticket)) {
                            YJReportTrack.trackOthers(new HashMap<String, String>() {{
                                put("page_id", "40071");
                                put("point_id", "25742");
                            }});
                        }
                    }
                });
    }

    /**
     * Single save entry point shared by all three login flows; it delegates to saveLoginData with
     * no extra work.
     */
    public static void saveLoginResult(LoginBo bo) {
        saveLoginData(bo);
    }

    /**
     * Each field is stored independently, and a null or empty field leaves the previously stored
     * value untouched rather than clearing it. For example, a response with a ticket but an empty
     * shopId updates the ticket and keeps the old shop id.
     */
    public static void saveLoginData(LoginBo bo) {
        if (bo == null || bo.data == null) {
            return;
        }

        if (!TextUtils.isEmpty(bo.data.ticket)) {
            // The ticket is saved before clearTicket and getTicket run on the app instance; keep
            // this order so those calls come after the new value is stored.
            HJPreferences.getInstance().saveEncryptedTicket(bo.data.ticket);
            HeJiApp.getInstance().clearTicket();
            HeJiApp.getInstance().getTicket();
        }

        if (!TextUtils.isEmpty(bo.data.shopId)) {
            // The same shopId goes to YJReportUtils.loginUser, to preferences and to the
            // ReportNewUtils token.
            YJReportUtils.loginUser(bo.data.shopId);
            HJPreferences.getInstance().setShopId(bo.data.shopId);

            ReportNewUtils.getInstance().setToken(bo.data.shopId);
        }

        if (bo.data.userLoginResponse != null) {
            HJPreferences.getInstance().setUserInfo(bo.data.userLoginResponse);
        }

        if (!TextUtils.isEmpty(bo.data.luckyCharmWxId)) {
            HJPreferences.getInstance().setLuckyCharmWxId(bo.data.luckyCharmWxId);
        }
    }

    /**
     * Same flow as loginByAccount, with the code as the only request parameter and its own
     * tracking ids.
     */
    public static Observable<LoginBo> loginByWeixin(String code) {
        return applySchedulers(createDefaultApi(LoginService.class)
                .loginByWeixin(code))
                .doOnNext(new Consumer<LoginBo>() {
                    @Override
                    public void accept(LoginBo bo) throws Exception {
                        saveLoginResult(bo);

                        if (bo != null && bo.data != null && !TextUtils.isEmpty(bo.data.ticket)) {
                            YJReportTrack.trackOthers(new HashMap<String, String>() {{
                                put("page_id", "80598");
                                put("point_id", "25740");
                            }});
                        }
                    }
                });
    }

    /**
     * 请求手机验证码
     */
    public static Observable<BaseYJBo> sendSmsCode(String phone) {
        return applySchedulers(createDefaultApi(LoginService.class).sendSmsCode(phone));
    }

    /**
     * 请求语音验证码
     */
    public static Observable<BaseYJBo> sendVoiceSmsCode(String phone) {
        return applySchedulers(createDefaultApi(LoginService.class).sendVoiceSmsCode(phone));
    }

    /**
     * 登录
     */
    public static Observable<LoginBo> loginByEncryption(Map<String, String> params) {
        // params becomes the query parameters of verifyEncryption.json; LoginPresenter fills
        // phone, smsCode and countryCode.
        return applySchedulers(createDefaultApi(LoginService.class).verifyEncryption(params))
                .doOnNext(new Consumer<LoginBo>() {
                    @Override
                    public void accept(LoginBo bo) throws Exception {
                        saveLoginResult(bo);

                        if (bo != null && bo.data != null && !TextUtils.isEmpty(bo.data.ticket)) {
                            YJReportTrack.trackOthers(new HashMap<String, String>() {{
                                put("page_id", "40070");
                                put("point_id", "25741");
                            }});
                        }
                    }
                });
    }

    /**
     * The response is passed through with no local side effects, as are logout, hot countries and
     * the SMS-code requests.
     */
    public static Observable<CertificateDetailBo> getCertificateDetail() {
        return applySchedulers(createDefaultApi(LoginService.class).getCertificateDetail());
    }

    public static Observable<BaseYJBo> logout() {
        return applySchedulers(createDefaultApi(LoginService.class).logout());
    }

    public static Observable<HotCountryBo> getHotCountries() {
        return applySchedulers(createDefaultApi(LoginService.class).getHotCountry());
    }

    public static Observable<BaseYJBo> sendSmsCodeWithCountry(String phone, String countryCode) {
        return applySchedulers(createDefaultApi(LoginService.class).sendSmsCodeWithCountry(phone, countryCode));
    }
}
