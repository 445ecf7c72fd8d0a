/*
 * Ties login screens to their presenters. ILoginPresenter sends login, user-info, certificate, SMS
 * and voice-code requests, and results come back through the IBaseLoginView and ILoginPhoneView
 * callbacks. ICitySelectPresenter and ICitySelectView do the same for the hot-country list.
 */
package com.ixnolin.heji.module.login;

import android.app.Activity;
import android.content.Context;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.CertificateDetailBo;
import com.ixnolin.heji.entity.bo.HotCountryBo;
import com.ixnolin.heji.entity.bo.LoginBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

public interface LoginContract {

    interface IBaseLoginView extends IView {


        void onLoginResult(LoginBo result);

        /**
         * ActPhoneLogin calls loadUserInfo after a successful login and chooses its next screen
         * here.
         */
        void onCertificateResult(CertificateDetailBo string);

    }

    interface ILoginPhoneView extends IBaseLoginView {

        void onSmsCodeResult(BaseYJBo bo);

        void onVoiceCaptchaResult(BaseYJBo code);
    }

    interface ICitySelectView extends IView {
        void showHotCountries(HotCountryBo hotCountries);
    }

    interface ILoginPresenter extends IPresenter {

        void loginWithPhone(Activity activity, String phone, String smsCode, String countryCode);

        void loadUserInfo();

        void loadCertificateDetail(Activity activity, String isFirst);

        /**
         * ActPhoneLogin passes null for countryCode when the code is "86", and the selected code
         * otherwise.
         */
        void requestSmsCode(Context context, String phone, String countryCode);

        void requestVoiceCaptcha(String phone);
    }

    interface ICitySelectPresenter extends IPresenter {
        void loadHotCountries();
    }

}
