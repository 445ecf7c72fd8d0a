/*
 * Presenter for the login screens: it turns view actions into LoginModelNew requests, binds each
 * one to ON_DESTROY, and reports every outcome through view callbacks. Each constructor sets one
 * view kind, phone or base, and leaves the other null. SMS, voice captcha and phone login report
 * to the phone view, account and WeChat login report to the base view, and loadUserInfo reports to
 * whichever is set. Every error consumer substitutes a default error object from ErrorBoCreater,
 * so views only receive result objects, never exceptions.
 */
package com.ixnolin.heji.module.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.LoadingDialog;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.CertificateDetailBo;
import com.ixnolin.heji.entity.bo.LoginBo;
import com.ixnolin.heji.entity.bo.UserInfoBoNew;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.MD5Util;

import io.reactivex.functions.Consumer;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends AbsPresenter implements LoginContract.ILoginPresenter {
    /**
     * A constructor sets exactly one of these two fields and the other stays null; the null checks
     * further down rely on that.
     */
    public LoginContract.ILoginPhoneView phoneView;
    public LoginContract.IBaseLoginView baseView;

    public LoginPresenter(LoginContract.ILoginPhoneView phoneView) {
        this.phoneView = phoneView;
    }

    public LoginPresenter(LoginContract.IBaseLoginView baseView) {
        this.baseView = baseView;
    }

    /**
     * Static accessors used by the nested consumer classes, which hold a presenter reference
     * because they are static rather than inner classes.
     */
    public static LoginContract.ILoginPhoneView getPhoneView(LoginPresenter presenter) {
        return presenter.phoneView;
    }

    public static LoginContract.IBaseLoginView getBaseView(LoginPresenter presenter) {
        return presenter.baseView;
    }

    @Override
    public void requestVoiceCaptcha(String phone) {
        bindToLifecycle(LoginModelNew.sendVoiceSmsCode(phone), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<BaseYJBo>() {
                    @Override
                    public void accept(BaseYJBo base) {
                        // A non-empty errorMessage in a successful response is shown as it stands;
                        // only an empty one gets the generic sent-code toast. The view is notified
                        // in both cases.
                        if (!TextUtils.isEmpty(base.errorMessage)) {
                            CommonToast.showShortToast(base.errorMessage);
                        } else {
                            CommonToast.showResToast(R.string.send_phonecode_msg);
                        }

                        phoneView.onVoiceCaptchaResult(base);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure produces a default error BaseYJBo without any toast here, so
                        // any message is left to the view.
                        phoneView.onVoiceCaptchaResult(ErrorBoCreater.createDefaultErrorBo(BaseYJBo.class));
                    }
                });
    }

    @Override
    public void requestSmsCode(Context context, String phone, String countryCode) {
        // The dialog is shown before subscribing and dismissed in both the result consumer and the
        // error consumer.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // An empty or null countryCode chooses sendSmsCode; any other value chooses
        // sendSmsCodeWithCountry, which calls the same endpoint with an extra countryCode query.
        // For example, countryCode "" takes the first branch.
        bindToLifecycle(TextUtils.isEmpty(countryCode) ? LoginModelNew.sendSmsCode(phone) : LoginModelNew.sendSmsCodeWithCountry(phone, countryCode), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<BaseYJBo>() {
                    @Override
                    public void accept(BaseYJBo base) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        if (!TextUtils.isEmpty(base.errorMessage)) {
                            CommonToast.showShortToast(base.errorMessage);
                        } else {
                            CommonToast.showResToast(R.string.send_phonecode_msg);
                        }

                        phoneView.onSmsCodeResult(base);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        phoneView.onSmsCodeResult(ErrorBoCreater.createDefaultErrorBo(BaseYJBo.class));
                    }
                });
    }

    @Override
    public void loginWithPhone(Activity activity, String phone, String smsCode, String countryCode) {
        // All three values become query parameters; LoginModelNew saves the returned ticket and
        // user data before onLoginResult runs.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("smsCode", smsCode);
        params.put("countryCode", countryCode);
        bindToLifecycle(LoginModelNew.loginByEncryption(params), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<LoginBo>() {
                    @Override
                    public void accept(LoginBo base) {
                        phoneView.onLoginResult(base);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        phoneView.onLoginResult(ErrorBoCreater.createDefaultErrorBo(LoginBo.class));
                    }
                });
    }

    /**
     * Validates the account first, then the password; if either is empty, it shows its toast and
     * returns before any dialog or request. Only the digest leaves this method: account "a" with
     * password "b" sends the MD5 of the UTF-8 bytes of "ab".
     */
    public void loginByAccount(Context context, String account, String pwd) {
        if (TextUtils.isEmpty(account)) {
            CommonToast.showResToast(R.string.input_account);
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            CommonToast.showResToast(R.string.input_password);
            return;
        }

        // the password is sent as the MD5 of account + password
        final String md5 = MD5Util.md5((account + pwd).getBytes(StandardCharsets.UTF_8));
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();

        // Success and failure both dismiss the dialog first and then call baseView.onLoginResult.
        bindToLifecycle(LoginModelNew.loginByAccount(account, md5), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<LoginBo>() {
                    @Override
                    public void accept(LoginBo base) {
                        loadingDialog.dismiss();
                        baseView.onLoginResult(base);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        loadingDialog.dismiss();
                        baseView.onLoginResult(ErrorBoCreater.createDefaultErrorBo(LoginBo.class));
                    }
                });
    }

    @Override
    public void loadUserInfo() {
        // With no view attached there is nobody to notify, so no request is made.
        if (baseView == null && phoneView == null) {
            return;
        }

        // no stored user info but a lucky charm id: report an error result without requesting
        if (HJPreferences.getInstance().getUserInfo() == null) {
            // The request is skipped only when user info is missing and the lucky charm id is
            // non-empty; stored user info, or both values missing, falls through to
            // getCertificateDetail.
            if (!TextUtils.isEmpty(HJPreferences.getInstance().getLuckyCharmWxId())) {
                if (baseView != null) {
                    baseView.onCertificateResult(ErrorBoCreater.createDefaultErrorBo(CertificateDetailBo.class));
                }

                if (phoneView != null) {
                    phoneView.onCertificateResult(ErrorBoCreater.createDefaultErrorBo(CertificateDetailBo.class));
                }

                return;
            }
        }

        // Each outcome goes to every non-null view; because a constructor sets only one view,
        // normally just one of them receives it.
        bindToLifecycle(LoginModelNew.getCertificateDetail(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<CertificateDetailBo>() {
                    @Override
                    public void accept(CertificateDetailBo result) {
                        if (baseView != null) {
                            baseView.onCertificateResult(result);
                        }

                        if (phoneView != null) {
                            phoneView.onCertificateResult(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (baseView != null) {
                            baseView.onCertificateResult(ErrorBoCreater.createDefaultErrorBo(CertificateDetailBo.class));
                        }

                        if (phoneView != null) {
                            phoneView.onCertificateResult(ErrorBoCreater.createDefaultErrorBo(CertificateDetailBo.class));
                        }
                    }
                });
    }

    /**
     * Despite the name, this performs the WeChat code login through LoginModelNew.loginByWeixin,
     * which saves the login data, and reports a LoginBo to baseView.onLoginResult.
     */
    @Override
    public void loadCertificateDetail(Activity activity, String weixinCode) {
        bindToLifecycle(LoginModelNew.loginByWeixin(weixinCode), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<LoginBo>() {
                    @Override
                    public void accept(LoginBo loginBo) {
                        baseView.onLoginResult(loginBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        baseView.onLoginResult(ErrorBoCreater.createDefaultErrorBo(LoginBo.class));
                    }
                });

    }

    /**
     * The caller must set loginBo and presenter before use. A non-null userInfo only acts as a
     * signal: the stored loginBo, not userInfo, is forwarded to each non-null view, and a null
     * userInfo notifies nobody.
     */
    public static class UserInfoConsumer implements Consumer<UserInfoBoNew> {
        public LoginBo loginBo;
        public LoginPresenter presenter;

        @Override
        public void accept(UserInfoBoNew userInfo) {
            if (userInfo != null) {
                if (LoginPresenter.getPhoneView(this.presenter) != null) {
                    LoginPresenter.getPhoneView(this.presenter).onLoginResult(this.loginBo);
                }

                if (LoginPresenter.getBaseView(this.presenter) != null) {
                    LoginPresenter.getBaseView(this.presenter).onLoginResult(this.loginBo);
                }
            }

        }
    }

    /**
     * Error counterpart of UserInfoConsumer: it reports a default error LoginBo to each non-null
     * view of presenter, which must be set before use.
     */
    public static class UserInfoErrorConsumer implements Consumer<Throwable> {
        public LoginPresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            if (LoginPresenter.getPhoneView(this.presenter) != null) {
                LoginPresenter.getPhoneView(this.presenter).onLoginResult(ErrorBoCreater.createDefaultErrorBo(LoginBo.class));
            }

            if (LoginPresenter.getBaseView(this.presenter) != null) {
                LoginPresenter.getBaseView(this.presenter).onLoginResult(ErrorBoCreater.createDefaultErrorBo(LoginBo.class));
            }

        }
    }

    /**
     * No-op consumer for subscribing when the result needs no handling.
     */
    public static class DiscardResultConsumer implements Consumer<BaseYJBo> {
        @Override
        public void accept(BaseYJBo base) {
        }
    }

    /**
     * Passing this as the error consumer means errors are dropped instead of going to RxJava's
     * handler for subscriptions that have no onError.
     */
    public static class DiscardErrorConsumer implements Consumer<Throwable> {
        @Override
        public void accept(Throwable throwable) {
        }
    }
}
