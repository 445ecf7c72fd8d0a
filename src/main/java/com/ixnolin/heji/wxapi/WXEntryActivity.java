/*
 * Receives the result of a WeChat SDK call through IWXAPIEventHandler and, after a successful
 * authorization, passes the returned code to a login presenter. The SDK handles the starting
 * intent in initData2 and any later intent in onNewIntent. onResp uses a stored authorization flag
 * to decide whether to request login. The presenter answers through onLoginResult and
 * onCertificateResult, which either navigate onward or finish this activity. api is created in
 * initData2, so onNewIntent depends on that having run.
 */
package com.ixnolin.heji.wxapi;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.entity.bo.CertificateDetailBo;
import com.ixnolin.heji.entity.bo.LoginBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.certificate.ActFirstShowCertificateDetail;
import com.ixnolin.heji.module.login.LoginContract;
import com.ixnolin.heji.module.login.LoginPresenter;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.utils.ActivityManagers;
import com.ixnolin.heji.utils.CommonToast;

public class WXEntryActivity extends BaseActivityNew<LoginContract.ILoginPresenter> implements IWXAPIEventHandler, LoginContract.IBaseLoginView {
    public IWXAPI api;

    @Override
    public int getLayoutId() {
        return 0;
    }


    @Override
    public void initData2() {
        super.initData2();
        // registerApp uses the same app id that created the API object.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Nullable
    @Override
    public LoginContract.ILoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * The auth code from SendAuth.Resp goes to the presenter's certificate-detail request.
     */
    public final void requestLogin(String authCode) {
        getPresenter().loadCertificateDetail(this, authCode);
    }

    @Override
    public void onLoginResult(LoginBo loginBo) {
        if (null != loginBo) {
            // Error code 0 is success: user info is loaded when it is already stored or
            // getLuckyCharmWxId is empty; otherwise the app routes to main and finishes every
            // other activity except MainActivity.
            if (loginBo.errorCode == 0) {
                HJPreferences sp = HJPreferences.getInstance();
                if (sp.getUserInfo() != null || TextUtils.isEmpty(sp.getLuckyCharmWxId())) {
                    getPresenter().loadUserInfo();
                } else {
                    ARouter.getInstance().build("/main/Main").navigation();
                    ActivityManagers.getInstance().finishOtherActivities(MainActivity.class);
                }

            } else {
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of passing null.
                CommonToast.showShortToast("" + loginBo.errorMessage);
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCertificateResult(CertificateDetailBo bo) {
        if (bo != null && bo.data != null) {
            if (bo.errorCode == 0) {
                // Only isPopUpWindows equal to 1 opens the certificate page, with bo.data passed
                // under NORMAL_KEY; every other outcome just closes this activity.
                if (bo.data.isPopUpWindows == 1) {
                    ARouter.getInstance().build("/user/FirstShowCertificateDetail").withSerializable("NORMAL_KEY", bo.data).navigation();
                    ActivityManagers.getInstance().finishOtherActivities(ActFirstShowCertificateDetail.class);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        {
            try {
                if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                    finish();
                } else {
                    // Flag 1 means a login is waiting for this result; -1 and 0 close the
                    // activity, and any other value leaves it open.
                    int code = HJPreferences.getInstance().getAuthorization();
                    if (code == 1) {
                        // The cast throws for any other response type, and the catch below then
                        // finishes the activity.
                        requestLogin(((SendAuth.Resp) resp).code);
                    } else if (code == -1 || code == 0) {
                        finish();
                    }
                }
            } catch (Exception e) {
                finish();
            } finally {
                // The flag is reset to -1 after every response, whatever branch ran, so a later
                // response does not log in again unless the flag is set anew.
                HJPreferences.getInstance().setAuthorization(-1);
            }
        }
    }

}
