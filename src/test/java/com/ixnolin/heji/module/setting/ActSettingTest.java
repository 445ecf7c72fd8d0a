/*
 * Logs in, stores a version record and opens the settings page by its route. It then checks that
 * the version row reports a new version and that each row starts the expected activity: the
 * version page, the adviser web page and, for logout, the login choice page.
 */
package com.ixnolin.heji.module.setting;

import static com.ixnolin.heji.TestScreens.click;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.login.ACT_LoginChoose;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings page: version row, modify adviser, logout. */
@RunWith(RobolectricTestRunner.class)
public class ActSettingTest {

    @Test
    public void rowsOpenTheUpdateTheAdviserPageAndLogout() throws Exception {
        TestBackend.login();
        // The stored record, version 321131, is what makes the version row read "新版本".
        HJPreferences.getInstance().setVersionData("{\"version\":321131,\"name\":\"3.2.1131\"}");
        ActSetting page = RouteScreens.open("/user/Setting");
        // The adviser row shows only after loading, so its visibility is awaited before any tap.
        TestBackend.settle(() -> page.mRlModifyAdviser.getVisibility() == View.VISIBLE);
        assertEquals("新版本", page.mTvSettingInfo.getText().toString());

        click(page.mSettingLayout);
        assertEquals(ActUpdateVersion.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
        click(page.mRlModifyAdviser);
        assertEquals(ACT_NoTitleWebView.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
        click(page.mLoginOut);
        assertEquals(ACT_LoginChoose.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
    }
}
