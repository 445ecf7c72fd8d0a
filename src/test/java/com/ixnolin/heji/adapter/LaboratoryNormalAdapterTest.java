/*
 * Checks the war room's materials tab, built from the backend's sample answer. The first test
 * grants storage permissions, installs WeChat and opens a material. It checks that the material's
 * text fits its view and that the share menu copies the text to the clipboard. It then shares to
 * WeChat, expecting an image intent with a png. It also checks that after a menu closed with back,
 * the next share still sends. The second test rewrites the sample so the first material has only
 * pictures, and expects empty text. restoreAnswers puts the sample answer back after each test.
 */
package com.ixnolin.heji.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.laboratory.CombatLaboratoryActivity2105;
import com.ixnolin.heji.module.laboratory.CombatLaboratoryActivity2105Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The war room's materials, shared to WeChat with their pictures and text. */
@RunWith(RobolectricTestRunner.class)
public class LaboratoryNormalAdapterTest {

    /**
     * This is the answer's path on the stub backend. Prefixed with stubs/server/data, it is also
     * the file the second test reads and rewrites.
     */
    static final String MATERIALS = "/performanceweb/performance/warRoom/operationalmessage.json";

    @After
    public void restoreAnswers() {
        // Undoes TestBackend.answer so that a rewritten answer does not carry into later tests.
        TestBackend.restore(MATERIALS);
    }

    @Test
    public void aPictureMaterialIsDownloadedCopiedAndSentToWeChat() throws Exception {
        // Both the permissions and WeChat are set up before the war room opens, so the app finds
        // them in place when the share runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestScreens.installWeChat();
        CombatLaboratoryActivity2105 activity = CombatLaboratoryActivity2105Test.openWarRoom("示例作战室");

        // Tapping the materials tab loads the materials. settle waits until a material row with a
        // nickname can be reached.
        TestScreens.click(CombatLaboratoryActivity2105Test.reach(activity, R.id.tiv_material));
        TestBackend.settle(() -> CombatLaboratoryActivity2105Test.reach(activity, R.id.tv_nickName) != null);
        assertEquals("王小明", ((TextView) activity.findViewById(R.id.tv_nickName)).getText().toString());
        // matterText is the inner text view of YJExpandTextView. Its layout height plus the top
        // and bottom paddings is the height its text needs.
        TextView text = ((com.ixnolin.heji.view.YJExpandTextView) CombatLaboratoryActivity2105Test.reach(activity, R.id.tv_matter_text)).matterText;
        // the height the code sets holds every line of the material's text
        assertTrue(text.getLayout().getHeight() + text.getTotalPaddingTop() + text.getTotalPaddingBottom() <= text.getHeight());

        TestScreens.click(CombatLaboratoryActivity2105Test.reach(activity, R.id.iv_share));
        TestBackend.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The latest popup is the share menu. It is kept so the test can tap its WeChat item and
        // open it again later. The clipboard already holds the tag line and the text, joined by a
        // newline, as soon as the menu opens.
        PopupWindow shareMenu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#战报\n示例文字", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        TestScreens.click(shareMenu.getContentView().findViewById(R.id.ll_weixin_goto));
        // Advances the main looper 1500 ms so that work the share posts for later runs before the
        // started screen is read.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent toWeChat = TestScreens.nextActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", toWeChat.getComponent().getClassName());
        Uri picture = toWeChat.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(String.valueOf(picture), String.valueOf(picture).endsWith(".png"));

        // a share menu closed without a choice leaves its picture out of the next share
        Thread.sleep(3000); // the share icon takes one tap in three seconds
        TestScreens.click(CombatLaboratoryActivity2105Test.reach(activity, R.id.iv_share));
        TestBackend.settle(shareMenu::isShowing);
        View menuRoot = shareMenu.getContentView().getRootView();
        // A back key down and up, sent to the popup's root view, closes the menu without a choice.
        menuRoot.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        menuRoot.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(!shareMenu.isShowing());
        Thread.sleep(3000);
        TestScreens.click(CombatLaboratoryActivity2105Test.reach(activity, R.id.iv_share));
        TestBackend.settle(shareMenu::isShowing);
        TestScreens.click(shareMenu.getContentView().findViewById(R.id.ll_weixin_goto));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Only the action is checked here: after a menu that was cancelled, the share still sends
        // an ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, TestScreens.nextActivity().getAction());
    }

    @Test
    public void aMaterialOfPicturesAloneShowsNoText() throws Exception {
        // The path is relative, so it resolves against the working directory of the test run.
        String sample = new String(Files.readAllBytes(Paths.get("stubs/server/data" + MATERIALS)), StandardCharsets.UTF_8);
        // The first material is plain (no report tag) and has pictures but neither text nor description.
        TestBackend.answer(MATERIALS, sample.replace("\"recType\": 1,", "\"recType\": 0,")
                .replace("\"content\": \"示例文字\",", "").replace("\"recDesc\": \"示例文字\",", ""));
        CombatLaboratoryActivity2105 activity = CombatLaboratoryActivity2105Test.openWarRoom("示例作战室");

        TestScreens.click(CombatLaboratoryActivity2105Test.reach(activity, R.id.tiv_material));
        TestBackend.settle(() -> CombatLaboratoryActivity2105Test.reach(activity, R.id.tv_nickName) != null);
        TextView text = ((com.ixnolin.heji.view.YJExpandTextView) CombatLaboratoryActivity2105Test.reach(activity, R.id.tv_matter_text)).matterText;
        // With recType 0 and both content and recDesc removed from the answer, the text view shows
        // an empty string.
        assertEquals("", text.getText().toString());
    }
}
