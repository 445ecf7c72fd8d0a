/*
 * Runs the account-and-password login screen. Each of the two text fields has a watcher and a
 * focus listener that keep its clear icon and the login button's enabled state in step with the
 * field contents. A delayed message opens the keyboard on the account field, and the click handler
 * checks the trimmed input before passing it to LoginPresenter. Results come back through
 * onLoginResult, which on success asks the presenter to load user info, and through
 * onCertificateResult, which uses ARouter to open either the main page or a certificate detail
 * page. Views are injected by ActAccountLogin_ViewBinding and can be null after unbinding, so
 * callbacks that may run late check them first.
 */
package com.ixnolin.heji.module.login;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obleto.report.news.YJReportTrack;
import com.obleto.report.tools.ReportNewUtils;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CertificateDetailBo;
import com.ixnolin.heji.entity.bo.LoginBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.certificate.ActFirstShowCertificateDetail;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.utils.ActivityManagers;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.IMEUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.CommonTitleView;
import com.ixnolin.heji.view.CustomEditText;

import java.util.HashMap;

@Route(path = "/login/AccountLogin")
public class ActAccountLogin extends BaseActivityNew<LoginPresenter> implements LoginContract.IBaseLoginView {

    /**
     * Injected by ActAccountLogin_ViewBinding, which fails if the layout lacks this id, and set
     * back to null by unbind.
     */
    @BindView(R.id.account_et)
    public CustomEditText accountEt;

    /**
     * Clear icon for the account field; it shows only while the field has text and is hidden again
     * by the focus listener and by the keyboard-closed check.
     */
    @BindView(R.id.account_del_img)
    public ImageView accountDelImg;

    @BindView(R.id.password_et)
    public CustomEditText passwordEt;

    @BindView(R.id.password_del_img)
    public ImageView passwordDelImg;

    /**
     * Login button; its enabled state and its background are always changed together through
     * setLoginButtonEnabled.
     */
    @BindView(R.id.account_login_commit_tv)
    public TextView accountLoginTv;

    /**
     * Container whose height is compared with the root view's height to tell whether the soft
     * keyboard is open.
     */
    @BindView(R.id.account_layout)
    public LinearLayout accountLayout;

    @Override
    public String getPageName() {
        return "登陆_账号密码登录页";
    }

    @Override
    public String getPageId() {
        // The same id is also sent as page_id in the tracking event fired when the account field
        // gains focus.
        return "40071";
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_accountlogin;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Builds the shared title bar with the account login title; the instance is not kept.
        new CommonTitleView(this, getString(R.string.account_login));
    }

    @Override
    public void initListeners() {
        // Each field gets its own listener instances tagged with its id, so one class can serve
        // both fields through a switch.
        accountEt.setOnFocusChangeListener(new EtOnFocusChangeListener(R.id.account_et));
        accountEt.addTextChangedListener(new EditTextWatcher(R.id.account_et));

        passwordEt.setOnFocusChangeListener(new EtOnFocusChangeListener(R.id.password_et));
        passwordEt.addTextChangedListener(new EditTextWatcher(R.id.password_et));

        // Posts message 0, which hideKeyboardHandler turns into showing the soft keyboard on the
        // account field half a second after the listeners are set up.
        hideKeyboardHandler.sendEmptyMessageDelayed(0, 500);

        // Runs on every layout pass, so the clear icons are hidden whenever the keyboard closes,
        // even though the fields keep their text.
        accountLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // a small height difference means the soft keyboard is closed
                int heightDiff = accountLayout.getRootView().getHeight() - accountLayout.getHeight();
                // The 200 dp threshold is converted to pixels first; for example, a 2000 px root
                // and a 1900 px layout give a 100 px difference, which counts as closed whenever
                // 200 dp converts to more than 100 px.
                if (heightDiff <= PhoneUtils.dip2px(Cxt.getAppContext(), 200)) {
                    if (accountDelImg.getVisibility() == View.VISIBLE) {
                        accountDelImg.setVisibility(View.GONE);
                    }
                    if (passwordDelImg.getVisibility() == View.VISIBLE) {
                        passwordDelImg.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Handles only what == 0, by showing the soft keyboard on accountEt; the null check covers a
     * message that arrives after unbind.
     */
    @SuppressLint("HandlerLeak")
    public Handler hideKeyboardHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (accountEt != null) {
                        IMEUtils.showSoftInput(accountEt);
                    }
                    break;
            }
        }
    };

    @Nullable
    @Override
    public LoginPresenter createPresenter() {
        // The presenter is given this activity as its view.
        return new LoginPresenter(this);
    }

    /**
     * One text watcher class serves both fields; viewId picks which clear icon to update.
     */
    public class EditTextWatcher implements TextWatcher {
        public final int viewId;

        public EditTextWatcher(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Both fields are read on every change, whichever one fired, so the button reflects
            // the pair: it is enabled only when both trimmed values are non-empty.
            String accountStr = accountEt.getText().toString().trim();
            String passwordStr = passwordEt.getText().toString().trim();

            refreshLoginButton(ActAccountLogin.this, (!TextUtils.isEmpty(accountStr) && !TextUtils.isEmpty(passwordStr)));

            switch (viewId) {
                case R.id.account_et:
                    // Uses the untrimmed length, so a field holding only spaces shows its clear
                    // icon while the login button stays disabled.
                    if (charSequence.length() > 0) {
                        accountDelImg.setVisibility(View.VISIBLE);
                    } else {
                        accountDelImg.setVisibility(View.GONE);
                    }
                    break;
                case R.id.password_et:
                    if (charSequence.length() > 0) {
                        passwordDelImg.setVisibility(View.VISIBLE);
                    } else {
                        passwordDelImg.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Blue background when enabled, gray when disabled, so the look always matches whether the
     * button can be clicked.
     */
    public final void setLoginButtonEnabled(boolean isEnabled) {
        accountLoginTv.setEnabled(isEnabled);
        if (isEnabled) {
            accountLoginTv.setBackgroundResource(R.drawable.login_blue_btn_bg);
        } else {
            accountLoginTv.setBackgroundResource(R.drawable.login_gray_btn_bg);
        }
    }

    /**
     * Static pass-through used by the inner watcher; it only forwards to setLoginButtonEnabled.
     */
    public static void refreshLoginButton(ActAccountLogin login, boolean isEnabled) {
        login.setLoginButtonEnabled(isEnabled);
    }

    /**
     * The generated binding wires this method with debounced listeners for the two clear icons and
     * the login button.
     */
    @OnClick({R.id.account_del_img, R.id.password_del_img, R.id.account_login_commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_del_img:
                if (accountEt != null) {
                    // Clearing the text fires the watcher, which hides this icon and disables the
                    // login button.
                    accountEt.getText().clear();
                }
                break;
            case R.id.password_del_img:
                if (passwordEt != null) {
                    passwordEt.getText().clear();
                }
                break;
            case R.id.account_login_commit_tv:
                // Records the tap before the input is checked, so it is logged even when login
                // stops on empty input.
                YJReportTrack.trackOperation("btn_账号密码登陆_登陆");
                login(accountEt.getText().toString().trim(), passwordEt.getText().toString().trim());
                break;
        }
    }

    /**
     * Checks the account before the password, so with both empty only the account prompt appears;
     * only when both are non-empty does it hide the keyboard and start the presenter's account
     * login.
     */
    public final void login(String phoneNum, String password) {
        if (TextUtils.isEmpty(phoneNum)) {
            CommonToast.showResToast(R.string.input_account);
        } else if (TextUtils.isEmpty(password)) {
            CommonToast.showResToast(R.string.input_password);
        } else {
            IMEUtils.hideSoftInput(accountEt);
            getPresenter().loginByAccount(this, phoneNum, password);
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard before closing; any exception is printed and swallowed so finishing
        // goes on.
        try {
            if (accountEt != null) {
                IMEUtils.hideSoftInput(accountEt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    public void onLoginResult(LoginBo loginBo) {
        // A null result is ignored, a non-zero errorCode shows errorMessage in a toast, and zero
        // means success, after which the presenter loads user info.
        if (loginBo != null) {
            if (loginBo.errorCode != 0) {//登陆失败
                CommonToast.showShortToast(loginBo.errorMessage + "");
            } else {
                getPresenter().loadUserInfo();
            }
        }
    }

    @Override
    public void onCertificateResult(CertificateDetailBo certificateDetailBo) {
        // A null result does nothing. A failed request still goes to the main page; on success the
        // certificate page opens only when data is present and isPopUpWindows equals 1, and
        // otherwise the main page opens. Each branch then passes the destination's class to
        // finishOtherActivities.
        if (certificateDetailBo != null) {
            if (certificateDetailBo.errorCode != 0) {//请求失败
                ARouter.getInstance().build("/main/Main").navigation();
                ActivityManagers.getInstance().finishOtherActivities(MainActivity.class);
            } else {
                if (certificateDetailBo.data != null && certificateDetailBo.data.isPopUpWindows == 1) {
                    // The certificate data is passed as a Serializable extra under NORMAL_KEY.
                    ARouter.getInstance().build("/user/FirstShowCertificateDetail").withSerializable("NORMAL_KEY", certificateDetailBo.data).navigation();
                    ActivityManagers.getInstance().finishOtherActivities(ActFirstShowCertificateDetail.class);
                } else {
                    ARouter.getInstance().build("/main/Main").navigation();
                    ActivityManagers.getInstance().finishOtherActivities(MainActivity.class);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Same guarded keyboard hiding as in finish.
        try {
            if (accountEt != null) {
                IMEUtils.hideSoftInput(accountEt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the page report on every resume, including when the user returns from another
        // screen.
        ReportNewUtils.getInstance().sendBasicReport("page-40004");
    }

    /**
     * One focus listener class serves both fields; viewId picks the clear icon and the tracking
     * event.
     */
    public class EtOnFocusChangeListener implements View.OnFocusChangeListener {

        public final int viewId;

        public EtOnFocusChangeListener(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            switch (viewId) {
                case R.id.account_et:
                    String accountStr = accountEt.getText().toString().trim();
                    // Unlike the watcher, this trims the text, so a field of only spaces shows no
                    // clear icon on focus; losing focus always hides the icon.
                    if (hasFocus && !TextUtils.isEmpty(accountStr)) {
                        accountDelImg.setVisibility(View.VISIBLE);
                    } else {
                        accountDelImg.setVisibility(View.GONE);
                    }

                    // Tracking fires only when focus is gained; the account event sends a map that
                    // carries the page id, while the password event goes through trackOperation.
                    if (hasFocus) {
                        HashMap changeValue = new HashMap() {{
                            put("operation_name", "btn_账号密码登陆_输入账号");
                            put("page_id", "40071");
                        }};
                        YJReportTrack.trackOthers(changeValue);
                    }
                    break;
                case R.id.password_et:
                    String pswStr = passwordEt.getText().toString().trim();
                    if (hasFocus && !TextUtils.isEmpty(pswStr)) {
                        passwordDelImg.setVisibility(View.VISIBLE);
                    } else {
                        passwordDelImg.setVisibility(View.GONE);
                    }

                    if (hasFocus)
                        YJReportTrack.trackOperation("btn_账号密码登陆_输入密码");
                    break;
            }
        }
    }
}
