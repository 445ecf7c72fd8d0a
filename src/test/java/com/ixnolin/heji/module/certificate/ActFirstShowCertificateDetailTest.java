/*
 * Robolectric tests of the honour certificate screen shown after login. `openAfterLogin` fetches
 * the certificate through `LoginModelNew`, checks that the server marks it for a pop-up, and
 * routes to the screen through ARouter with the certificate data as `NORMAL_KEY`, as the login
 * flow does. The tests check the shown name, flag, description and title colour. They also check
 * that sharing forwards the data, image bytes included, to the share screen, and that both the
 * close button and back lead to the main activity and finish this screen.
 */
package com.ixnolin.heji.module.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.entity.bo.CertificateDetailBo;
import com.ixnolin.heji.module.login.LoginModelNew;
import com.ixnolin.heji.module.main.MainActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The honour certificate that pops up after login, and the way on to the main page. */
@RunWith(RobolectricTestRunner.class)
public class ActFirstShowCertificateDetailTest {

    @Test
    public void theCertificateShowsTheUserAndSharesOrClosesToMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActFirstShowCertificateDetail page = openAfterLogin();

        assertEquals("王小明", page.tvName.getText().toString());
        assertEquals("示例文字", page.tvFlag.getText().toString());
        assertTrue(page.tvDesc.getText().toString().contains("示例文字"));
        // The title colour is compared with the resolved `color_8F182F` value.
        assertEquals(ContextCompat.getColor(app, R.color.color_8F182F), page.tvCertificateTitle.getCurrentTextColor());

        TestScreens.click(page.tvShare);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(ActCertificateShare.class.getName(), share.getComponent().getClassName());
        // The share screen receives the certificate with its image bytes already filled in.
        assertNotNull(((CertificateDetailBo.CertificateDetailData) share.getSerializableExtra("NORMAL_KEY")).bytes);

        TestScreens.click(page.tvClose);
        // Close starts the main activity and finishes this screen.
        assertEquals(MainActivity.class.getName(), TestScreens.nextActivityName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void backAlsoLeadsToMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActFirstShowCertificateDetail page = openAfterLogin();
        // Back is handled in the same way as close: the main activity opens and this screen
        // finishes.
        page.onBackPressed();
        assertEquals(MainActivity.class.getName(), TestScreens.nextActivityName());
        assertTrue(page.isFinishing());
    }

    /** Logs the sample user in and opens the certificate the server gives, as the login screens do. */
    public static ActFirstShowCertificateDetail openAfterLogin() throws Exception {
        TestBackend.login();
        AtomicReference<CertificateDetailBo> certificate = new AtomicReference<>();
        LoginModelNew.getCertificateDetail().subscribe(certificate::set);
        TestBackend.settle(() -> certificate.get() != null);
        // The certificate must be flagged for a pop-up (1), or the later steps would not match
        // what login does.
        assertEquals(1, certificate.get().data.isPopUpWindows);
        ARouter.getInstance().build("/user/FirstShowCertificateDetail").withSerializable("NORMAL_KEY", certificate.get().data).navigation();
        // ARouter only records the start under Robolectric, so the intent is taken from the
        // application's started list and built by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ActFirstShowCertificateDetail.class, intent).setup().get();
    }
}
