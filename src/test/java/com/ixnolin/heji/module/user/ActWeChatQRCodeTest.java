/*
 * Drives the WeChat id and QR code screen through Robolectric against a stub backend, opening it
 * either from the profile screen or by its router path. Each test waits on TestBackend.settle
 * until the screen's info has loaded before it touches any field, because the id, the stored QR
 * code path and the save button's state all come from that load. The tests cover saving, picking a
 * new image from the gallery, the two help pages, and the empty or refused backend answers. For
 * the failure cases BackendCopy serves an altered copy of one answer, and a finally block stops
 * it.
 */
package com.ixnolin.heji.module.user;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Setting the WeChat id and QR code, and the help pages it links to. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActWeChatQRCodeTest {

    /**
     * Opens the profile, taps its WeChat row and returns the screen that the click started, but
     * only after its info has arrived, so callers may read qrCodePath and etContent at once.
     */
    public static ActWeChatQRCode openFromProfile() throws Exception {
        ActProfile profile = ActProfileTest.openProfile();
        click(profile.tvWeChatTitle);
        ActWeChatQRCode page = TestScreens.open(TestScreens.nextActivity());
        TestBackend.settle(() -> page.info != null);
        return page;
    }

    @Test
    public void savesTheEditedIdWithTheStoredQrCode() throws Exception {
        ActWeChatQRCode page = openFromProfile();
        // The stock backend answer already holds a QR code, which is why save is enabled as soon
        // as an id is typed; the last test shows save stays disabled when that code is empty.
        assertTrue(page.qrCodePath.endsWith("/img/sample.png"));
        // A nanoTime suffix makes the id differ from anything an earlier run saved, so reading it
        // back proves this save reached the backend.
        String id = "wx" + System.nanoTime();
        page.etContent.setText(id);
        assertTrue(page.tvSave.isEnabled());

        click(page.tvSave);
        // The screen finishes only after a successful save, as the refused-save case below shows,
        // so RESULT_OK is checked once it is finishing.
        TestBackend.settle(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // A fresh screen opened by route loads from the backend again, so its etContent shows the
        // saved id and nothing kept by the first screen.
        ActWeChatQRCode again = RouteScreens.open("/user/WeChatQRCode");
        TestBackend.settle(() -> again.info != null);
        assertEquals(id, again.etContent.getText().toString());
    }

    @Test
    public void aPickedQrCodeIsReadLocallyThenHandedToTheUploadSdk() throws Exception {
        ActWeChatQRCode page = openFromProfile();
        String stored = page.qrCodePath;
        click(page.tvUploadQrCode);
        click(RouteScreens.shownDialog().findViewById(R.id.tv_pick));
        // The pick dialog's choice starts a gallery activity for result; its intent is kept so the
        // reply below answers that very request.
        Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;

        // The picked image is a genuine QR code written to the app cache and handed back as the
        // LocalMedia's compress path.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        writeQrCode("https://u.wechat.com/sample", picked);
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picked.getAbsolutePath());
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        // The test ends on the upload-failure toast; by then the image was read without a
        // recognition failure, and the failed upload leaves the stored qrCodePath unchanged.
        TestBackend.settle(() -> RouteScreens.toasts().contains("文件上传失败"));
        assertEquals(false, page.recognizeFailed);
        assertEquals(stored, page.qrCodePath);
    }

    @Test
    public void helpLinksOpenTheIdAndQrCodeHelp() throws Exception {
        ActWeChatQRCode page = openFromProfile();
        click(page.tvGetWeChat);
        ActWeChatHelp idHelp = TestScreens.open(TestScreens.nextActivity());
        assertEquals("如何获取微信号?", idHelp.tvTitle.getText().toString());
        TestBackend.settle(() -> idHelp.ivHelp.getDrawable() != null);
        assertEquals(idHelp.getWindow().getDecorView().getWidth(), idHelp.ivHelp.getWidth()); // the picture is page-wide
        assertEquals(idHelp.ivHelp.getWidth(), idHelp.ivHelp.getHeight()); // the id help's square picture
        click(idHelp.findViewById(R.id.iv_left));
        assertTrue(idHelp.isFinishing());

        click(page.tvGetQRCode);
        ActWeChatHelp qrHelp = TestScreens.open(TestScreens.nextActivity());
        assertEquals("如何获取微信二维码?", qrHelp.tvTitle.getText().toString());
        TestBackend.settle(() -> qrHelp.ivHelp.getDrawable() != null);
        assertEquals(2 * qrHelp.ivHelp.getWidth(), qrHelp.ivHelp.getHeight()); // the QR code help's own picture, twice as tall
    }

    @Test
    public void withoutAQrCodeBackIsHeldAndAFailedSaveSaysSo() throws Exception {
        TestBackend.login();
        // Serves a copy of the backend in which the WeChat data answer has an empty wechatQrcode,
        // so the screen loads with no QR code.
        StubServer noQrCode = new BackendCopy().change("performanceweb/performance/wechat/data.json",
                data -> data.getAsJsonObject("data").addProperty("wechatQrcode", "")).serve();
        try {
            ActWeChatQRCode page = RouteScreens.open("/user/WeChatQRCode");
            TestBackend.settle(() -> page.info != null);
            // With no code, the empty tip shows, the upload button reads as a first upload, and
            // save stays disabled. Back then opens a warning dialog instead of closing the screen.
            assertEquals(View.VISIBLE, page.flEmptyTip.getVisibility());
            assertEquals("上传微信二维码", page.tvUploadQrCode.getText().toString());
            assertFalse(page.tvSave.isEnabled());
            page.onBackPressed();
            assertTrue(RouteScreens.text(RouteScreens.shownDialog().getWindow().getDecorView()).contains("您还未上传微信号或二维码"));
            assertFalse(page.isFinishing());
        } finally {
            BackendCopy.stop(noQrCode);
        }

        // A second backend copy answers the save with errorCode 1; the screen must toast the
        // failure and stay open.
        StubServer refusing = new BackendCopy().change("performanceweb/performance/wechat/save.json",
                answer -> answer.addProperty("errorCode", 1)).serve();
        try {
            ActWeChatQRCode page = RouteScreens.open("/user/WeChatQRCode");
            TestBackend.settle(() -> page.info != null);
            page.etContent.setText("wx-refused");
            click(page.tvSave);
            TestBackend.settle(() -> RouteScreens.toasts().contains("保存信息失败"));
            assertFalse(page.isFinishing());
        } finally {
            BackendCopy.stop(refusing);
        }
    }

    /**
     * Encodes text as a 240 by 240 QR code and writes it as an RGB PNG, with set modules black (0)
     * and the rest white (0xFFFFFF).
     */
    public static void writeQrCode(String text, File file) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        // Both loops run to 240 to match the size asked of the encoder, so each matrix cell maps
        // to exactly one pixel.
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", file);
    }
}
