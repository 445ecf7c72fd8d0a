/*
 * Robolectric tests of the "my certificates" list, the certificate detail and the share screen.
 * `openCertificates` routes to the list and waits until it is visible. The user's `orgType` in
 * `HJPreferences`, changed before opening, decides which certificates are listed and in what
 * order. Each item opens the detail page with its certificate type in `NORMAL_KEY`. The detail
 * page's share leads to the share screen, where saving asks for storage permission and sharing to
 * WeChat ends in a toast when it is not installed.
 */
package com.ixnolin.heji.module.certificate;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.entity.bo.CertificateDetailBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** My certificates, a certificate's text, and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class ActMyCertificateTest {

    /**
     * The list becomes visible only after the server answers, so the wait stands in for the
     * request finishing.
     */
    public static ActMyCertificate openCertificates() throws Exception {
        ActMyCertificate page = RouteScreens.open("/user/MyCertificate");
        TestBackend.settle(() -> page.rvCertificateList.getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void aCustomerManagerHasOneCertificateWithItsText() throws Exception {
        TestBackend.login();
        ActMyCertificate page = openCertificates();
        assertEquals(1, page.certificateList.size());
        assertEquals("店主荣誉证书", page.certificateList.get(0).certificateName);

        click(RouteScreens.item(page.rvCertificateList, 0));
        Intent asked = TestScreens.nextActivity();
        // The single shop-owner certificate is type 2.
        assertEquals(2, asked.getIntExtra("NORMAL_KEY", 0));
        ActCertificateDetail detail = TestScreens.open(asked);
        TestBackend.settle(() -> detail.detailData != null);
        assertEquals(View.VISIBLE, detail.svContainer.getVisibility());
        assertEquals("王小明", detail.tvName.getText().toString());
        // The description is shown indented with four leading tab characters.
        assertEquals("\t\t\t\t示例文字", detail.tvDesc.getText().toString());
        assertEquals("示例文字", detail.tvFlag.getText().toString());
    }

    @Test
    public void aServiceManagerSeesBothCertificatesTheManagerOneFirst() throws Exception {
        TestBackend.login();
        UserInfoBo user = HJPreferences.getInstance().getUserInfo();
        // The stored user is changed before the list opens; with `orgType` 2 the tutor certificate
        // (type 3) is listed first and the shop-owner one (type 2) second.
        user.orgType = 2;
        HJPreferences.getInstance().setUserInfo(user);
        ActMyCertificate page = openCertificates();
        assertEquals("导师荣誉证书", page.certificateList.get(0).certificateName);
        assertEquals("店主荣誉证书", page.certificateList.get(1).certificateName);
        click(RouteScreens.item(page.rvCertificateList, 0));
        assertEquals(3, TestScreens.nextActivity().getIntExtra("NORMAL_KEY", 0));
        click(RouteScreens.item(page.rvCertificateList, 1));
        assertEquals(2, TestScreens.nextActivity().getIntExtra("NORMAL_KEY", 0));
    }

    @Test
    public void theSharedCertificateIsSavedOrHandedToWeChat() throws Exception {
        TestBackend.login();
        ActMyCertificate list = openCertificates();
        click(RouteScreens.item(list.rvCertificateList, 0));
        ActCertificateDetail detail = TestScreens.open(TestScreens.nextActivity());
        TestBackend.settle(() -> detail.detailData != null);
        TestScreens.scrollTo(detail.tvShare);
        click(detail.tvShare);
        Intent asked = TestScreens.nextActivity();
        CertificateDetailBo.CertificateDetailData sent = (CertificateDetailBo.CertificateDetailData) asked.getSerializableExtra("NORMAL_KEY");
        assertTrue(sent.bytes.length > 0);
        // The shared data carries the image bytes and the certificate's type, 2.
        assertEquals(2, sent.orgType);

        ActCertificateShare share = TestScreens.open(asked);
        assertEquals("王小明", share.tvName.getText().toString());
        assertEquals(2, share.certificateType);
        TestScreens.scrollTo(share.tvSaveImg);
        click(share.tvSaveImg);
        // Save asks for storage; granting the same request code and permissions lets the save run
        // and end with the "保存成功" toast.
        ShadowActivity.PermissionsRequest request = shadowOf(share).getLastRequestedPermission();
        share.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        TestBackend.settle(() -> RouteScreens.toasts().contains("保存成功"));

        click(share.tvShare);
        // Idling for 200 ms runs the delayed share step; without WeChat it only toasts and closes
        // the share screen.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(RouteScreens.toasts().contains("您还没有安装微信"));
        assertTrue(share.isFinishing());
    }
}
