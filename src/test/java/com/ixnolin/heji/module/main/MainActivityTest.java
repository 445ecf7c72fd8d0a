package com.ixnolin.heji.module.main;

import static com.ixnolin.heji.module.main.MainScreen.click;
import static com.ixnolin.heji.module.main.MainScreen.isShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.entity.eventbus.MainActivityTabEventBus;
import com.ixnolin.heji.module.login.ActAccountLogin;
import com.ixnolin.heji.module.main.sales.SalesWebFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The main shell: tabs, exit, lucky-charm mode (J20, J22). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theTabFollowsTheExtraTheBarANewIntentAndTheEvent() throws Exception {
        TestBackend.login();
        ActivityController<MainActivity> controller = MainScreen.open(1);
        MainActivity main = controller.get();
        assertTrue(isShown(main, "SALE"));
        assertTrue(main.saleFragment instanceof SalesWebFragment);

        click(main.rlMainTabHome);
        assertTrue(isShown(main, "NEW_HOME"));
        assertFalse(isShown(main, "SALE"));

        controller.newIntent(new Intent().putExtra("NORMAL_KEY", 4));
        assertTrue(isShown(main, "SALE"));

        MainActivityTabEventBus toHome = new MainActivityTabEventBus();
        toHome.tabIndex = 0;
        EventBus.getDefault().post(toHome);
        assertTrue(isShown(main, "NEW_HOME"));
        assertFalse(isShown(main, "SALE"));
    }

    @Test
    public void openingClosesTheOtherScreensAndBackTwiceExits() throws Exception {
        TestBackend.login();
        Activity other = Robolectric.buildActivity(ActAccountLogin.class).setup().get();
        MainActivity main = MainScreen.open(-1).get();
        assertTrue(other.isFinishing());

        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_app), MainScreen.toastText());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLuckyCharmAccountWithoutUserOpensTheLuckyTabWithoutBar() throws Exception {
        HJPreferences.getInstance().setLuckyCharmWxId("wx-lucky-1");
        MainActivity main = MainScreen.open(-1).get();
        assertEquals(View.VISIBLE, main.rlMainTabLucky.getVisibility());
        assertEquals(View.GONE, main.llBottom.getVisibility());
        assertTrue(isShown(main, "LUCKY"));
    }
}
