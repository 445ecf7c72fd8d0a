/*
 * Tests the phone login screen against TestBackend. Sending an SMS code starts a one-minute
 * countdown on the send button, and the right code logs the sample user in. A number is checked
 * against the chosen area code before any request goes out, and a wrong code is refused by the
 * server. The voice-code dialog can be confirmed once per minute; a second request inside that
 * minute is refused with a toast.
 */
package com.ixnolin.heji.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.certificate.ActFirstShowCertificateDetail;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Phone and SMS-code login; the voice code for a user whose SMS does not come. */
@RunWith(RobolectricTestRunner.class)
public class ActPhoneLoginTest {

    @Test
    public void aCodeIsSentCountsDownForAMinuteAndLogsTheSampleUserIn() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        ActPhoneLogin activity = RouteScreens.open("/login/PhoneLogin");

        activity.phoneNumEt.setText("13800000000");
        TestScreens.click(activity.getPhonecodeTv);
        // The send-code toast confirms the backend answered the request.
        TestBackend.settle(() -> RouteScreens.toasts().contains(activity.getString(R.string.send_phonecode_msg)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second after sending, the countdown shows 59s and the button is disabled.
        assertEquals("59s", activity.getPhonecodeTv.getText().toString());
        assertFalse(activity.getPhonecodeTv.isEnabled());
        // Another 60 seconds runs the countdown out, and the button goes back to the resend text,
        // enabled.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.again_sendcode), activity.getPhonecodeTv.getText().toString());
        assertTrue(activity.getPhonecodeTv.isEnabled());

        // 123456 is the code the backend accepts.
        activity.phoneCodeEt.setText("123456");
        TestScreens.click(activity.phoneLoginTv);
        TestBackend.settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ActFirstShowCertificateDetail.class.getName(), TestScreens.nextActivityName());
        // A login by phone gets the same sample ticket prefix as the account login.
        assertTrue(HeJiApp.getInstance().getTicket().startsWith("sample-ticket-10001-"));
    }

    @Test
    public void aMainlandNumberIsCheckedAndAWrongCodeRefused() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        ActPhoneLogin activity = RouteScreens.open("/login/PhoneLogin");

        // A 10-digit number that does not fit the default +86 format is refused before any
        // request, with the wrong-number toast.
        activity.phoneNumEt.setText("2380000000");
        activity.phoneCodeEt.setText("123456");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestScreens.click(activity.getPhonecodeTv);
        ShadowLooper.idleMainLooper();
        assertTrue(RouteScreens.toasts().contains("请输入正确手机号"));
        // No code was sent, so the countdown never started and the button stays enabled.
        assertTrue(activity.getPhonecodeTv.isEnabled());

        // Another area code (the picker's answer) lets a number of that area through.
        activity.onActivityResult(10011, Activity.RESULT_OK, new Intent().putExtra("code", "852"));
        assertEquals("+852", activity.phoneCodeTv.getText().toString());
        TestScreens.click(activity.getPhonecodeTv);
        // Under +852 the same 10-digit number passes the check and a code is sent.
        TestBackend.settle(() -> RouteScreens.toasts().contains(activity.getString(R.string.send_phonecode_msg)));

        activity.phoneNumEt.setText("13800000000");
        // Back to +86 with a valid mainland number.
        activity.onActivityResult(10011, Activity.RESULT_OK, new Intent().putExtra("code", "86"));
        // 654321 passes the local checks but the server refuses it.
        activity.phoneCodeEt.setText("654321");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestScreens.click(activity.phoneLoginTv);
        TestBackend.settle(() -> RouteScreens.toasts().contains("验证码错误"));
        // A refused code starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theVoiceCodeIsAskedForOnceAMinute() throws Exception {
        TestBackend.start();
        ActPhoneLogin activity = RouteScreens.open("/login/PhoneLogin");
        // The number is typed with spaces, yet the voice request below still goes through.
        activity.phoneNumEt.setText("138 0000 0000");

        TestScreens.click(activity.notphonecodeTv);
        // Tapping the no-code link opens a confirmation dialog before any voice request is made.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TestScreens.click(dialog.findViewById(R.id.tv_confirm));
        TestBackend.settle(() -> RouteScreens.toasts().contains(activity.getString(R.string.toast_voice)));
        // Confirming closes the dialog once the voice request has been answered.
        assertFalse(dialog.isShowing());

        // Only one second later a second voice request is made.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestScreens.click(activity.notphonecodeTv);
        TestScreens.click(dialog.findViewById(R.id.tv_confirm));
        ShadowLooper.idleMainLooper();
        // Within the minute the second request is refused with the too-quick toast.
        assertTrue(RouteScreens.toasts().contains(activity.getString(R.string.captcha_quick)));
    }
}
