/*
 * Builds a non-cancelable YJDialog offering a voice captcha; its confirm button sends one for the
 * stored phone number. sendCaptcha checks the number and a 60-second throttle, showing a toast and
 * stopping on any failure, and only when the activity is an ActPhoneLogin hands the request to
 * that activity. The throttle depends on callers writing lastSendTime, since nothing here sets it.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.module.login.ActPhoneLogin;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.RegularUtils;

public class VoiceCaptchaDialog {
    private final Activity context;
    private YJDialog dialog;
    private String phone;
    /**
     * No member here changes it, so confirm always sends type 1.
     */
    private int captchaType = 1;
    private OnClickInterface clickListener;

    /**
     * Public so the caller can record when a captcha went out; at its initial 0 the 60-second
     * window never blocks.
     */
    public long lastSendTime = 0l;
    private int sendCount = 0;

    public interface OnClickInterface {
        void onClick();
    }

    public VoiceCaptchaDialog(Activity activity) {
        this.context = activity;
        phone = "";
        initDialog();
    }

    public void setCancelableAll(boolean b) {
        dialog.setCancelable(b);
        dialog.setCanceledOnTouchOutside(b);
    }

    public String getPhone() {
        return phone;
    }

    public int getCaptchaType() {
        return captchaType;
    }

    private void initDialog() {
        YJDialog dialog = new YJDialog(context);
        dialog.setTitleString(context.getString(R.string.not_code));
        dialog.setContentTextRes(R.string.not_code_title_content);
        dialog.setCancelTextRes(R.string.close_voice_captcha);
        dialog.setConfirmTextRes(R.string.resiver_voice);
        dialog.setLegacyFlag(true);
        dialog.setClickListener(new YJDialog.OnDialagClickListener() {
            @Override
            public void onCancel2() {

            }

            @Override
            public void onConfirm() {
                // Reads phone at tap time, so setPhone may be called any time before the user
                // confirms.
                sendCaptcha(getPhone(), getCaptchaType());
            }
        });
        this.dialog = dialog;
        // Back press and outside taps cannot close it, so only its own buttons do.
        setCancelableAll(false);
    }

    public void sendCaptcha(String phoneNumber, int captchaType) {
        if (TextUtils.isEmpty(phoneNumber)) {
            CommonToast.showResToast(R.string.input_phone);
            return;
        }

        // A number failing the pattern gets the unsupported-region toast unless it starts with
        // "86", in which case it gets the enter-a-valid-number toast.
        if (!RegularUtils.isPhoneNumber(phoneNumber)) {
            if (!phoneNumber.startsWith("86")) {
                CommonToast.showResToast(R.string.no_support_mobil);
            } else {
                CommonToast.showShortToast(context.getString(R.string.smssdk_write_right_mobile_phone));
            }
            return;
        } else {
            // A number passing the pattern must still start with "86" to be accepted.
            if (!phoneNumber.startsWith("86")) {
                CommonToast.showResToast(R.string.no_support_mobil);
                return;
            } else {
                // Example: lastSendTime set 20 s ago makes rightTime 20000, under 60000, so the
                // send is refused. sendCount is never reset here, so from the sixth refusal on the
                // longer tip appears.
                long rightTime = System.currentTimeMillis() - lastSendTime;
                boolean rightCount = rightTime < 60 * 1000;
                if (rightCount) {
                    sendCount++;
                    if (sendCount > 5) {
                        CommonToast.showResToast(R.string.captcha_quick_tip);
                    } else {
                        CommonToast.showResToast(R.string.captcha_quick);
                    }
                    return;
                }
            }
        }

        // The actual send lives in ActPhoneLogin; hosted in any other activity, a request that
        // passes every check does nothing.
        if (context != null && context instanceof ActPhoneLogin) {
            ((ActPhoneLogin) context).sendVoiceCaptcha(phoneNumber, clickListener);
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void show() {
        if (dialog == null) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.showWithStyle(YJDialog.Style.Style6);
        }
    }
}
