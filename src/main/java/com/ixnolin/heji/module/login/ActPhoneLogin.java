/*
 * Phone-number login screen: the user picks a country code, types a number, asks for an SMS or
 * voice code, and submits the number with the code. Clicks arrive in onViewClicked, which checks
 * the input and passes requests to the presenter built in createPresenter. The presenter answers
 * through the ILoginPhoneView callbacks, and a successful login leads to loadUserInfo, whose
 * answer in onCertificateResult picks the next screen. One Handler runs both the delayed keyboard
 * popup and the resend countdown, and countryCode is shared state read by the login, SMS and voice
 * paths.
 */
package com.ixnolin.heji.module.login;

import android.app.Activity;
import android.content.Intent;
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
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obleto.report.news.YJReportTrack;
import com.obleto.report.tools.ReportNewUtils;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.VoiceCaptchaDialog;
import com.ixnolin.heji.entity.bo.BaseYJBo;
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
import com.ixnolin.heji.utils.RegularUtils;
import com.ixnolin.heji.view.CommonTitleView;
import com.ixnolin.heji.view.CustomEditText;

import java.util.HashMap;

/**
 * Registered under this route, so other screens open it through ARouter by path rather than by
 * class.
 */
@Route(path = "/login/PhoneLogin")
public class ActPhoneLogin extends BaseActivityNew<LoginContract.ILoginPresenter> implements LoginContract.ILoginPhoneView {
    @BindView(R.id.phone_code_tv)
    public TextView phoneCodeTv;
    @BindView(R.id.phone_num_et)
    public CustomEditText phoneNumEt;
    @BindView(R.id.phone_del_img)
    public ImageView phoneDelImg;
    @BindView(R.id.phone_code_et)
    public CustomEditText phoneCodeEt;
    @BindView(R.id.phonecode_del_img)
    public ImageView phonecodeDelImg;
    @BindView(R.id.get_phonecode_tv)
    public TextView getPhonecodeTv;
    @BindView(R.id.notphonecode_tv)
    public TextView notphonecodeTv;
    @BindView(R.id.phone_login_tv)
    public TextView phoneLoginTv;
    @BindView(R.id.phone_layout)
    public LinearLayout phoneLayout;

    /**
     * Starts as "86" and changes only in onActivityResult for request 10011. With "86", doLogin
     * and sendSmsCode run the local number-format check. For any other code, sendSmsCode passes
     * the code to the presenter instead of null.
     */
    public String countryCode = "86";//国家代码

    /**
     * Seconds left in the resend countdown. countdownRunnable lowers it by one per tick, and it is
     * reset to 60 only when it reaches 0.
     */
    public int second = 60;
    /**
     * Assigned in initToolbar; used as the context for the voice-code dialog.
     */
    public Activity activity;
    /**
     * Created on the first "no code received" click and reused after that, so its lastSendTime is
     * kept between openings.
     */
    public VoiceCaptchaDialog voiceCaptchaDialog;
    /**
     * Replaced on every voice request. Whenever a non-null result arrives, it is called for both
     * success and error.
     */
    public VoiceCaptchaDialog.OnClickInterface captchaCallback;

    @Override
    public int getLayoutId() {
        return R.layout.act_phonelogin;
    }

    @Override
    public void initListeners() {
        // Each watcher gets its own field's id, so one class can toggle the matching clear icon
        // while both refresh the login button.
        phoneNumEt.addTextChangedListener(new EditTextWatcher(R.id.phone_num_et));
        phoneCodeEt.addTextChangedListener(new EditTextWatcher(R.id.phone_code_et));

        phoneNumEt.setOnFocusChangeListener(new EtOnFocusChangeListener(R.id.phone_num_et));
        phoneCodeEt.setOnFocusChangeListener(new EtOnFocusChangeListener(R.id.phone_code_et));

        // The delayed message 0 is handled by handler, which opens the soft keyboard for
        // phoneNumEt only if the view is still bound.
        phoneNumEt.requestFocus();
        handler.sendEmptyMessageDelayed(0, 500);

        // Runs on every layout pass, so the clear icons are hidden whenever the keyboard closes,
        // even while a field keeps focus.
        phoneLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes can still fire after unbind has set the bound views to null.
                if (phoneLayout == null) {
                    return;
                }

                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)

                int rootInvisibleHeight = phoneLayout.getRootView().getHeight() - phoneLayout.getHeight();
                // Example: a 1920 px root with a 1500 px layout leaves 420 px. At density 3 the
                // threshold is 600 px, so the keyboard counts as closed and both icons are hidden.
                if (rootInvisibleHeight <= PhoneUtils.dip2px(Cxt.getAppContext(), 200.0F)) {
                    //键盘收起了
                    if (phoneDelImg.getVisibility() == View.VISIBLE) {
                        phoneDelImg.setVisibility(View.GONE);
                    }
                    if (phonecodeDelImg.getVisibility() == View.VISIBLE) {
                        phonecodeDelImg.setVisibility(View.GONE);
                    }
                }

            }
        });

    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        new CommonTitleView(this, getString(R.string.phone_login));
        // Until this runs, activity is null. The voice dialog at the notphonecode_tv click depends
        // on it being set.
        activity = this;
    }

    /**
     * Only message 0 is handled here. The countdown runnable is posted to this same handler, so
     * both share one message queue.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && phoneNumEt != null) {
                IMEUtils.showSoftInput(phoneNumEt);
            }
        }
    };

    /**
     * 发送验证码后,启动倒计时
     */
    public final void startCountdown() {

        // Focus moves to the code field. Removing any pending tick before posting keeps a single
        // countdown chain, whose first tick fires one second later.
        phoneCodeEt.requestFocus();
        handler.removeCallbacks(countdownRunnable);
        handler.postDelayed(countdownRunnable, 1000);
    }

    /**
     * 倒计时
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {

            // After unbind clears the views, the chain ends here because nothing is posted again.
            if (phoneLayout == null) {
                return;
            }

            // Trace: second=60, and the first tick shows "59s" with the button disabled. After 60
            // ticks second reaches 0, the button is enabled again with the resend text, and second
            // goes back to 60.
            second--;
            if (second == 0) {
                if (getPhonecodeTv != null) {
                    getPhonecodeTv.setTextColor(ContextCompat.getColor(ActPhoneLogin.this, R.color.color_212121));
                    getPhonecodeTv.setText(getString(R.string.again_sendcode));
                    getPhonecodeTv.setEnabled(true);
                }
                second = 60;
            } else {
                if (getPhonecodeTv != null) {
                    getPhonecodeTv.setTextColor(ContextCompat.getColor(ActPhoneLogin.this, R.color.color_8D8D8D));
                    getPhonecodeTv.setText(second + "s");
                    getPhonecodeTv.setEnabled(false);
                    // The next tick is scheduled only while the button is still bound.
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };


    public class EditTextWatcher implements TextWatcher {

        public final int viewId;

        public EditTextWatcher(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both fields are read, not just s, because the login button needs both to be
            // non-empty after trimming.
            String phone = phoneNumEt.getText().toString().trim();
            String phoneCode = phoneCodeEt.getText().toString().trim();

            setLoginButtonState(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(phoneCode));

            // The clear icon uses the untrimmed length. A field holding only spaces therefore
            // shows its icon while the login button stays disabled.
            switch (viewId) {
                case R.id.phone_num_et:
                    //数字
                    if (s.length() > 0) {
                        phoneDelImg.setVisibility(View.VISIBLE);
                    } else {
                        phoneDelImg.setVisibility(View.GONE);
                    }
                    break;
                case R.id.phone_code_et:
                    //验证码
                    if (s.length() > 0) {
                        phonecodeDelImg.setVisibility(View.VISIBLE);
                    } else {
                        phonecodeDelImg.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public class EtOnFocusChangeListener implements View.OnFocusChangeListener {

        public final int viewId;

        public EtOnFocusChangeListener(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // Focus changes can arrive after unbind has set the views to null.
            if (phoneLoginTv == null) {
                return;
            }

            switch (viewId) {
                case R.id.phone_num_et:
                    //手机号
                    final String phone = phoneNumEt.getText().toString().trim();
                    if (hasFocus) {
                        // An analytics event is sent each time the number field gains focus,
                        // whether or not it holds text.
                        YJReportTrack.trackOthers(new HashMap<String, String>() {{
                            put("operation_name", "btn_手机登陆页_输入手机号码");
                            put("page_id", "40070");
                        }});

                    }
                    // The icon shows only when the field has focus and non-blank text, so the
                    // field that loses focus hides its icon.
                    if (hasFocus && !TextUtils.isEmpty(phone)) {
                        phoneDelImg.setVisibility(View.VISIBLE);
                    } else {
                        phoneDelImg.setVisibility(View.GONE);
                    }
                    break;
                case R.id.phone_code_et:
                    //验证码
                    final String phonecode = phoneCodeEt.getText().toString().trim();
                    if (hasFocus && !TextUtils.isEmpty(phonecode)) {
                        phonecodeDelImg.setVisibility(View.VISIBLE);
                    } else {
                        phonecodeDelImg.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Nullable
    @Override
    public LoginContract.ILoginPresenter createPresenter() {
        // The presenter gets this activity as its view, which is where the results come back.
        return new LoginPresenter(this);
    }

    /**
     * 手机登陆
     */
    public final void doLogin(String phone, String smsCode) {
        // Checks run in this order: empty number, then empty or null country code, then the
        // mainland number format. The SMS code is not checked here; the login button is enabled
        // only when both fields are non-empty.
        if (TextUtils.isEmpty(phone)) {
            CommonToast.showShortToast(getString(R.string.input_phone));
            return;
        }
        if (TextUtils.isEmpty(countryCode)) {
            CommonToast.showShortToast(getString(R.string.input_code));
            return;
        }

        if (countryCode.equals("86") && !RegularUtils.isPhoneNumber(phone)) {
            CommonToast.showShortToast("请输入正确手机号");
            return;
        }
        // The keyboard is hidden before the request goes out.
        IMEUtils.hideSoftInput(phoneNumEt);
        getPresenter().loginWithPhone(this, phone, smsCode, countryCode);
    }

    /**
     * 手机号码登陆回调
     */
    @Override
    public void onLoginResult(LoginBo result) {
        if (result == null) {
            return;
        }
        // An errorCode of 0 leads to loadUserInfo, whose answer comes back in onCertificateResult.
        // Any other code shows the server message, which is turned into a String first.
        if (result.errorCode == 0) {
            getPresenter().loadUserInfo();
        } else {
            CommonToast.showShortToast(result.errorMessage + "");
        }
    }

    /**
     * 加载用户信息回调
     */
    @Override
    public void onCertificateResult(CertificateDetailBo result) {
        if (result == null) {
            return;
        }
        // The certificate page opens, carrying data under NORMAL_KEY, only when errorCode is 0 and
        // isPopUpWindows is 1. Every other non-null result, errors included, goes to the main
        // page. A null result leaves the user on this screen.
        if (result.errorCode == 0) {
            if (result.data != null && result.data.isPopUpWindows == 1) {
                ARouter.getInstance().build("/user/FirstShowCertificateDetail")
                        .withSerializable("NORMAL_KEY", result.data).navigation();

                ActivityManagers.getInstance().finishOtherActivities(ActFirstShowCertificateDetail.class);
            } else {
                ARouter.getInstance().build("/main/Main").navigation();
                ActivityManagers.getInstance().finishOtherActivities(MainActivity.class);
            }

        } else {
            ARouter.getInstance().build("/main/Main").navigation();
            ActivityManagers.getInstance().finishOtherActivities(MainActivity.class);
        }
    }

    /**
     * 发送短信验证码回调
     */

    @Override
    public void onSmsCodeResult(BaseYJBo bo) {
        // The countdown starts only on success. A failure leaves the send button enabled and shows
        // no message.
        if (bo != null && bo.errorCode == 0) {
            startCountdown();
        }
    }

    /**
     * 语音验证码
     */
    @Override
    public void onVoiceCaptchaResult(BaseYJBo code) {

        if (code != null) {
            if (code.errorCode == 0) {

                CommonToast.showResToast(R.string.toast_voice);

                if (voiceCaptchaDialog != null) {
                    // The send time is stored on the dialog, which is created the first time the
                    // user clicks "no code received".
                    voiceCaptchaDialog.lastSendTime = System.currentTimeMillis();
                }
            } else {
                CommonToast.showShortToast(code.errorMessage + "");
            }

            if (captchaCallback != null) {
                captchaCallback.onClick();
            }
        }
    }


    /**
     * 发送验证码
     */
    public final void sendSmsCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            CommonToast.showShortToast(getString(R.string.input_phone));
            return;
        }

        String code;
        boolean valid;
        if (countryCode.equals("86")) {
            valid = RegularUtils.isPhoneNumber(phone);
            code = null;
            if (!valid) {
                CommonToast.showShortToast("请输入正确手机号");
                return;
            }
        } else {
            valid = true;
            code = countryCode;
        }


        if (valid) {
            getPresenter().requestSmsCode(this, phone, code);
        }
    }

    /**
     * 接收不到验证码,选择语音
     */
    public void sendVoiceCaptcha(String phone, VoiceCaptchaDialog.OnClickInterface captchaCallback) {
        // Only the most recent callback is kept, so an earlier request's result will call the
        // newer callback.
        this.captchaCallback = captchaCallback;
        getPresenter().requestVoiceCaptcha(phone);
    }

    /**
     * The enabled state and the blue or gray background are always set together.
     */
    public final void setLoginButtonState(boolean isEnable) {
        phoneLoginTv.setEnabled(isEnable);
        if (isEnable) {
            phoneLoginTv.setBackgroundResource(R.drawable.login_blue_btn_bg);
        } else {
            phoneLoginTv.setBackgroundResource(R.drawable.login_gray_btn_bg);
        }
    }

    @Override
    public String getPageId() {
        return "40070";
    }

    @Override
    public String getPageName() {
        return "登陆_手机登录页";
    }

    @Override
    public void finish() {
        // Any exception while hiding the keyboard is printed and swallowed, so super.finish()
        // still runs.
        try {
            IMEUtils.hideSoftInput(phoneNumEt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        try {
            // Wrapped the same way, so super.onDestroy() always runs.
            IMEUtils.hideSoftInput(phoneNumEt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            IMEUtils.hideSoftInput(phoneNumEt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page report is sent on every resume, including returns from the country picker.
        ReportNewUtils.getInstance().sendBasicReport("page-40003");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or empty result carries no Intent and is ignored.
        if (null == data) {
            return;
        }

        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // 10011 is the request code used when the country picker is opened at
                // phone_code_tv. The returned "code" replaces countryCode and is shown with a "+"
                // prefix.
                case 10011:
                    countryCode = data.getStringExtra("code");
                    phoneCodeTv.setText("+" + countryCode);
                    break;
            }
        }
    }


    /**
     * One click handler for the six bound views, switching on the view id.
     */
    @OnClick({R.id.phone_code_tv, R.id.phone_del_img, R.id.phone_login_tv, R.id.phonecode_del_img, R.id.get_phonecode_tv, R.id.notphonecode_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_code_tv:
                //国际国码
                YJReportTrack.trackOperation("btn_手机登陆页_区号选择");
                ARouter.getInstance().build("/login/CitySelect")
                        .navigation(this, 10011);
                break;
            case R.id.phone_del_img:
                if (phoneNumEt != null) {
                    phoneNumEt.getText().clear();
                }
                break;
            case R.id.phonecode_del_img:
                if (phoneCodeEt != null) {
                    phoneCodeEt.getText().clear();
                }
                break;
            case R.id.phone_login_tv:

                YJReportTrack.trackOperation("btn_手机登陆页_点击登陆");
                //验证码登陆
                doLogin(phoneNumEt.getText().toString().trim(), phoneCodeEt.getText().toString().trim());
                break;
            case R.id.get_phonecode_tv:
                //获取验证码
                YJReportTrack.trackOperation("btn_手机登陆页_获取验证码");
                sendSmsCode(phoneNumEt.getText().toString().trim());
                break;
            case R.id.notphonecode_tv:
                IMEUtils.hideSoftInput(phoneNumEt);
                YJReportTrack.trackOperation("btn_手机登陆页_收不到验证码");

                if (null == voiceCaptchaDialog) {
                    voiceCaptchaDialog = new VoiceCaptchaDialog(activity);
                }

                // All whitespace is removed, then the country code is put in front. For example,
                // "123 456" with "86" becomes "86123456". An empty number stays empty, with no
                // prefix.
                String phone = phoneNumEt.getText().toString().trim().replaceAll("\\s*", "");
                if (!TextUtils.isEmpty(phone)){
                    phone = countryCode+phone;
                }

                voiceCaptchaDialog.setPhone(phone);
                voiceCaptchaDialog.show();
                break;
        }
    }

}
