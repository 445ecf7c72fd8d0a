/*
 * Stores version records in preferences and opens the version page to check what it offers for
 * each. The first test shows a newer version with its notes, opens the update dialog and cancels
 * it, and checks the cancel flag before and after. The second test shows a forced update whose
 * dialog has no cancel button and ignores back. It then opens the page with the lower record
 * 321130, which shows no update item and only the version label.
 */
package com.ixnolin.heji.module.setting;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The version page and the manual update. */
@RunWith(RobolectricTestRunner.class)
public class ActUpdateVersionTest {

    @Test
    public void aNewerStoredVersionOffersTheUpdateAndCancelIsRemembered() throws Exception {
        HJPreferences.getInstance().setVersionData("{\"version\":321131,\"name\":\"3.2.1131\",\"releasenote\":\"一;二\",\"isForce\":0}");
        ActUpdateVersion page = RouteScreens.open("/user/UpdateVersion");
        assertEquals(View.VISIBLE, page.mNeedUpdateItem.getVisibility());
        assertEquals("新版本号 V3.2.1131", page.mTvNeedNewVersionCode.getText().toString());
        // The notes are split on semicolons into separate lines on the page.
        assertEquals("一\n二", page.mTvNeedNewVersionDesc.getText().toString());

        click(TestScreens.withText(page.getWindow().getDecorView(), "立即更新"));
        Dialog dialog = RouteScreens.shownDialog();
        // In the dialog, the same notes are joined with a bar instead.
        assertTrue(RouteScreens.text(dialog.getWindow().getDecorView()).contains("一|二"));
        // The cancel flag is due while the dialog is up and is no longer due once cancel is
        // tapped.
        assertTrue(HJPreferences.getInstance().isVersionUpdateCancelDue());
        click(dialog.findViewById(R.id.update_version_cancel_tv));
        assertNull(RouteScreens.shownDialog());
        assertFalse(HJPreferences.getInstance().isVersionUpdateCancelDue());
    }

    @Test
    public void aForcedUpdateHasNoCancelAndTheCurrentVersionNeedsNone() throws Exception {
        HJPreferences.getInstance().setVersionData("{\"version\":321131,\"name\":\"3.2.1131\",\"isForce\":1}");
        ActUpdateVersion forced = RouteScreens.open("/user/UpdateVersion");
        click(forced.mTvNeedUpdateNow);
        Dialog dialog = RouteScreens.shownDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.update_version_cancel_tv).getVisibility());
        // A forced dialog ignores back, so it stays showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        HJPreferences.getInstance().setVersionData("{\"version\":321130,\"name\":\"3.2.1130\"}");
        ActUpdateVersion current = RouteScreens.open("/user/UpdateVersion");
        assertEquals(View.GONE, current.mNeedUpdateItem.getVisibility());
        assertEquals("版本号V3.2.1130", current.mIvAlreadyVersionCode.getText().toString());
        // No view with the update text exists on this page.
        assertNull(TestScreens.withText(current.getWindow().getDecorView(), "立即更新"));
    }
}
