package com.ixnolin.heji.module.suggestion;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.main.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J69, J71: writing and submitting feedback, and the new-reply red dot. */
@RunWith(RobolectricTestRunner.class)
public class ActSuggestionEditTest {

    public static ActSuggestionEdit openEditor() throws Exception {
        TestBackend.login();
        ActSuggestionEdit page = RouteScreens.open("/user/SuggestionEdit");
        TestBackend.settle(() -> page.feedbackIndexData != null && page.flEdit.getVisibility() == View.VISIBLE);
        return page;
    }

    public static void pickFirstType(ActSuggestionEdit page) {
        click(RouteScreens.item(page.rvFeedbackType, 0).findViewById(R.id.tv_type));
    }

    @Test
    public void aTypedFeedbackWithATypeIsSubmittedAndListed() throws Exception {
        ActSuggestionEdit page = openEditor();
        assertEquals("示例文字", page.tvFeedbackTip.getText().toString());
        assertEquals(3, page.feedbackTypes.size());
        String content = "商品图片加载太慢了，希望改进" + System.nanoTime();
        page.etContent.setText(content);
        assertFalse(page.tvCommit.isEnabled());
        pickFirstType(page);
        assertTrue(page.tvCommit.isEnabled());

        click(page.tvCommit);
        TestBackend.settle(() -> page.successDialog != null && page.successDialog.isShowing());
        assertEquals("", HJPreferences.getInstance().getFeedbackEditContent());
        click(page.successDialog.findViewById(R.id.tv_confirm));
        assertTrue(page.isFinishing());
        assertEquals(MainActivity.class.getName(), TestScreens.nextActivity().getComponent().getClassName());

        ActMySuggestionFeedbackList list = RouteScreens.open("/user/MySuggestionFeedbackList");
        TestBackend.settle(() -> !list.feedbackItems.isEmpty());
        assertEquals(content, list.feedbackItems.get(0).feedbackContent);
        assertEquals("10001", list.feedbackItems.get(0).feedBackCategoryList.get(0));
    }

    @Test
    public void aShortTextIsRefusedAndBackKeepsTheDraft() throws Exception {
        ActSuggestionEdit page = openEditor();
        page.etContent.setText("太慢");
        pickFirstType(page);
        click(page.tvCommit);
        assertTrue(RouteScreens.toasts().contains("不足10个字"));

        page.onBackPressed();
        assertTrue(RouteScreens.toasts().contains("已为您保存反馈内容，下次可继续编辑"));
        assertEquals("太慢", HJPreferences.getInstance().getFeedbackEditContent());
        ActSuggestionEdit again = openEditor();
        assertEquals("太慢", again.etContent.getText().toString());
    }

    @Test
    public void photosGoToTheUploadSdkAndAFailedUploadKeepsTheDraft() throws Exception {
        ActSuggestionEdit page = openEditor();
        click(RouteScreens.item(page.rvPicture, 0).findViewById(R.id.iv_add));
        click(RouteScreens.shownDialog().findViewById(R.id.tv_pick));
        Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(photo.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        assertEquals("上传照片 (1/4)", page.tvPhotoNumTip.getText().toString());

        String content = "退款进度看不到，希望加上提醒";
        page.etContent.setText(content);
        pickFirstType(page);
        click(page.tvCommit);
        TestBackend.settle(() -> page.failDialog != null && page.failDialog.isShowing());
        Dialog fail = page.failDialog;
        assertTrue(RouteScreens.text(fail.getWindow().getDecorView()).contains("网络异常，无法提交"));
        click(fail.findViewById(R.id.tv_confirm));
        assertEquals(content, HJPreferences.getInstance().getFeedbackEditContent());
        assertEquals(MainActivity.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheIndexTheRetryPageShowsAndBackLeavesAtOnce() throws Exception {
        TestBackend.login();
        HJPreferences.getInstance().setFeedbackEditContent("上次没写完的意见");
        HeJiApp.APP_URL = "http://127.0.0.1:1/performanceweb/";
        ActSuggestionEdit page = RouteScreens.open("/user/SuggestionEdit");
        TestBackend.settle(() -> page.netOutOfWorkLayout.getVisibility() == View.VISIBLE);
        assertEquals("上次没写完的意见", page.etContent.getText().toString());
        click(page.tvCommit);
        assertEquals(null, page.loadingDialog);

        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertFalse(RouteScreens.toasts().contains("已为您保存反馈内容，下次可继续编辑"));
    }

    @Test
    public void aNewReplyShowsTheRedDotUntilTheListIsOpened() throws Exception {
        ActSuggestionEdit page = openEditor();
        TestBackend.settle(() -> page.ivFeedbackRedPoint.getVisibility() == View.VISIBLE);
        click(page.yjTitleView.getRightTextView());
        assertEquals(View.GONE, page.ivFeedbackRedPoint.getVisibility());
        assertEquals(ActMySuggestionFeedbackList.class.getName(), TestScreens.nextActivity().getComponent().getClassName());

        ActSuggestionEdit again = RouteScreens.open("/user/SuggestionEdit");
        TestBackend.settle(() -> again.feedbackIndexData != null);
        TestBackend.settle();
        assertEquals(View.GONE, again.ivFeedbackRedPoint.getVisibility());
    }
}
