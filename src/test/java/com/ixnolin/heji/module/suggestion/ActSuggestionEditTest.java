/*
 * Robolectric tests for writing and submitting feedback. openEditor logs in, opens the editor
 * route and waits for the index data and the edit area; pickFirstType taps the first type row,
 * which the submit button needs before it enables. Tests cover a successful submit listed first, a
 * short text refused with the draft saved on back, a photo picked through the picture library's
 * gallery whose upload then fails, the retry page when the index cannot load, and the new-reply
 * red dot. PhonePhotos serves the gallery a one-photo media library backed by a real PNG file.
 */
package com.ixnolin.heji.module.suggestion;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.main.MainActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Writing and submitting feedback, and the new-reply red dot. */
@RunWith(RobolectricTestRunner.class)
public class ActSuggestionEditTest {

    /**
     * Both conditions are needed: the index data fills the tip and the types, and the edit area
     * becomes visible only once the index has loaded.
     */
    public static ActSuggestionEdit openEditor() throws Exception {
        TestBackend.login();
        ActSuggestionEdit page = RouteScreens.open("/user/SuggestionEdit");
        TestBackend.settle(() -> page.feedbackIndexData != null && page.flEdit.getVisibility() == View.VISIBLE);
        return page;
    }

    public static void pickFirstType(ActSuggestionEdit page) {
        // Tapping the first type row's text selects that type, which the submit button needs
        // before it enables.
        click(RouteScreens.item(page.rvFeedbackType, 0).findViewById(R.id.tv_type));
    }

    @Test
    public void aTypedFeedbackWithATypeIsSubmittedAndListed() throws Exception {
        ActSuggestionEdit page = openEditor();
        assertEquals("示例文字", page.tvFeedbackTip.getText().toString());
        assertEquals(3, page.feedbackTypes.size());
        // The nanoTime suffix makes the content unique, so the list check finds this submission
        // rather than an older one.
        String content = "商品图片加载太慢了，希望改进" + System.nanoTime();
        page.etContent.setText(content);
        // Text alone leaves submit disabled until a type is picked.
        assertFalse(page.tvCommit.isEnabled());
        pickFirstType(page);
        assertTrue(page.tvCommit.isEnabled());

        TestScreens.scrollTo(page.tvCommit);
        click(page.tvCommit);
        TestBackend.settle(() -> page.successDialog != null && page.successDialog.isShowing());
        // A successful submit clears the saved draft.
        assertEquals("", HJPreferences.getInstance().getFeedbackEditContent());
        click(page.successDialog.findViewById(R.id.tv_confirm));
        assertTrue(page.isFinishing());
        // Confirming the success dialog finishes the editor and starts MainActivity.
        assertEquals(MainActivity.class.getName(), TestScreens.nextActivity().getComponent().getClassName());

        ActMySuggestionFeedbackList list = RouteScreens.open("/user/MySuggestionFeedbackList");
        TestBackend.settle(() -> !list.feedbackItems.isEmpty());
        assertEquals(content, list.feedbackItems.get(0).feedbackContent);
        // The new row shows the words of the picked type, as the shipped rows do, not its id.
        View types = RouteScreens.item(list.rvFeedbackList, 0).findViewById(R.id.ll_type_list);
        // The row's type area is expected to read "示例一", the first type's label.
        assertEquals("示例一", RouteScreens.text(types));
    }

    @Test
    public void aShortTextIsRefusedAndBackKeepsTheDraft() throws Exception {
        ActSuggestionEdit page = openEditor();
        // Two characters fall under the ten-character minimum that the toast names.
        page.etContent.setText("太慢");
        pickFirstType(page);
        TestScreens.scrollTo(page.tvCommit);
        click(page.tvCommit);
        assertTrue(RouteScreens.toasts().contains("不足10个字"));

        // Going back with unsent text saves it as the draft and says so in a toast.
        page.onBackPressed();
        assertTrue(RouteScreens.toasts().contains("已为您保存反馈内容，下次可继续编辑"));
        assertEquals("太慢", HJPreferences.getInstance().getFeedbackEditContent());
        // A fresh editor fills its text field from the saved draft.
        ActSuggestionEdit again = openEditor();
        assertEquals("太慢", again.etContent.getText().toString());
    }

    @Test
    public void photosGoToTheUploadSdkAndAFailedUploadKeepsTheDraft() throws Exception {
        ActSuggestionEdit page = openEditor();
        // A phone with one photo in its library, which lets the app read it; screens that the
        // manifest does not declare fail to start, as on a phone.
        PhonePhotos.photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        // Writes a real 64 by 64 PNG, matching the width and height in the provider's row, so the
        // gallery can read it.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", PhonePhotos.photo);
        // Registers PhonePhotos under the MediaStore authority, so the gallery's media queries
        // reach it.
        Robolectric.setupContentProvider(PhonePhotos.class, MediaStore.AUTHORITY);
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With activity checking on, starting an activity the manifest does not declare fails as
        // it would on a device.
        shadowOf(page.getApplication()).checkActivities(true);

        click(RouteScreens.item(page.rvPicture, 0).findViewById(R.id.iv_add));
        click(TestScreens.withText(RouteScreens.shownDialog().getWindow().getDecorView(), "从相册选择"));
        // The gallery is started for a result, and its intent is kept so the result can be paired
        // with it.
        Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
        Activity selector = TestScreens.open(gallery);
        RecyclerView photos = selector.findViewById(com.luck.picture.lib.R.id.picture_recycler);
        // The first tile takes a photo; the library's photo follows.
        TestBackend.settle(() -> photos.getAdapter().getItemCount() > 1);
        // Checks the library photo's box, then confirms, which makes the selector finish with its
        // result.
        click(RouteScreens.item(photos, 1).findViewById(com.luck.picture.lib.R.id.btnCheck));
        click(selector.findViewById(com.luck.picture.lib.R.id.picture_tv_ok));
        TestBackend.settle(selector::isFinishing);
        // Passes the selector's result code and intent back to the editor, as the system does when
        // a started-for-result screen returns.
        shadowOf(page).receiveResult(gallery, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // The tip counts the picked photo against a maximum of four.
        assertEquals("上传照片 (1/4)", page.tvPhotoNumTip.getText().toString());

        String content = "退款进度看不到，希望加上提醒";
        page.etContent.setText(content);
        pickFirstType(page);
        TestScreens.scrollTo(page.tvCommit);
        click(page.tvCommit);
        // The photo upload does not succeed, so submitting ends in the failure dialog rather than
        // success.
        TestBackend.settle(() -> page.failDialog != null && page.failDialog.isShowing());
        Dialog fail = page.failDialog;
        assertTrue(RouteScreens.text(fail.getWindow().getDecorView()).contains("网络异常，无法提交"));
        click(fail.findViewById(R.id.tv_confirm));
        // After a failed submit the typed text stays saved as the draft.
        assertEquals(content, HJPreferences.getInstance().getFeedbackEditContent());
        assertEquals(MainActivity.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheIndexTheRetryPageShowsAndBackLeavesAtOnce() throws Exception {
        TestBackend.login();
        // The draft is set before opening, so it still shows even though the index fails to load.
        HJPreferences.getInstance().setFeedbackEditContent("上次没写完的意见");
        // An unreachable local URL, so the index request fails.
        HeJiApp.APP_URL = "http://127.0.0.1:1/performanceweb/";
        ActSuggestionEdit page = RouteScreens.open("/user/SuggestionEdit");
        TestBackend.settle(() -> page.netOutOfWorkLayout.getVisibility() == View.VISIBLE);
        assertEquals("上次没写完的意见", page.etContent.getText().toString());
        TestScreens.scrollTo(page.tvCommit);
        click(page.tvCommit);
        // Without index data, tapping submit does nothing and no loading dialog is created.
        assertEquals(null, page.loadingDialog);

        page.onBackPressed();
        assertTrue(page.isFinishing());
        // With the retry page up, back leaves at once without the draft-saved toast.
        assertFalse(RouteScreens.toasts().contains("已为您保存反馈内容，下次可继续编辑"));
    }

    @Test
    public void aNewReplyShowsTheRedDotUntilTheListIsOpened() throws Exception {
        ActSuggestionEdit page = openEditor();
        // The red dot appears once the backend reports a reply newer than the stored reply time.
        TestBackend.settle(() -> page.ivFeedbackRedPoint.getVisibility() == View.VISIBLE);
        // The title's right text opens the feedback list and hides the dot straight away.
        click(page.yjTitleView.getRightTextView());
        assertEquals(View.GONE, page.ivFeedbackRedPoint.getVisibility());
        assertEquals(ActMySuggestionFeedbackList.class.getName(), TestScreens.nextActivity().getComponent().getClassName());

        ActSuggestionEdit again = RouteScreens.open("/user/SuggestionEdit");
        TestBackend.settle(() -> again.feedbackIndexData != null);
        // An extra settle lets any late response land before checking that the dot stays hidden.
        TestBackend.settle();
        assertEquals(View.GONE, again.ivFeedbackRedPoint.getVisibility());
    }

    /** The phone's photo library as the gallery reads it (MediaStore): one photo. */
    public static class PhonePhotos extends TestScreens.ReadOnlyProvider {
        /**
         * Static so the test can set the file before the provider is created; every query and
         * every open reads it.
         */
        static File photo;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Columns the gallery reads from MediaStore. The single row describes the written PNG,
            // with its path and its current size.
            MatrixCursor rows = new MatrixCursor(new String[] {"_id", "_data", "mime_type", "width", "height", "duration",
                    "_size", "bucket_display_name", "_display_name", "bucket_id", "date_added", "count", "orientation"});
            rows.addRow(new Object[] {1, photo.getAbsolutePath(), "image/png", 64, 64, 0, photo.length(), "Camera",
                    photo.getName(), 7, 0, 1, 0});
            return rows;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
            // A page past the first ("60 offset 60") is empty.
            String limit = queryArgs == null ? null : queryArgs.getString("android:query-arg-sql-limit");
            // Only the first page returns the photo: a limit ending in " offset 0" gets the row,
            // while "60 offset 60" gets an empty cursor, so the gallery stops after one page.
            if (limit != null && !limit.endsWith(" offset 0")) {
                return new MatrixCursor(new String[] {"_id"});
            }
            // A null or offset-0 request falls through to the five-argument query and its single
            // row.
            return query(uri, projection, null, null, null);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Any uri opens the same photo file, read-only.
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }
    }
}
