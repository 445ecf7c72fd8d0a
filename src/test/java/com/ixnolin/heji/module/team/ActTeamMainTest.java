package com.ixnolin.heji.module.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RoutedScreen;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.module.webview.ACT_WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** J90: the team home fills its sections from the six team calls; each section opens its H5 page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ActTeamMainTest {

    @Test
    public void theTeamHomeShowsTheGroupAndOpensTheScratchPage() throws Exception {
        TestBackend.login();
        ActTeamMain activity = RoutedScreen.open(RoutedScreen.route("/team/TeamMain"));

        assertEquals("示例一", activity.mCommonTitleTv.getText().toString());
        assertEquals("团队 128人", activity.headAdapter.introView.getText().toString());
        assertEquals("1280.00", activity.scratchAdapter.baseRewardView.getText().toString());
        assertEquals("128", activity.competeAdapter.valueView.getText().toString());
        assertEquals("待达标 128人", activity.seasonVipAdapter.noCorrectionView.getText().toString());
        assertEquals(View.VISIBLE, activity.functionGuideImage.getVisibility());

        activity.scratchAdapter.rootView.performClick();
        ShadowLooper.idleMainLooper();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ACT_WebView.class.getName(), web.getComponent().getClassName());
        assertEquals(8, web.getIntExtra("rightTvType", 0));
    }

    @Test
    public void failedCallsHideTheOptionalSectionsAndTheGuideShowsOnce() throws Exception {
        TestBackend.login();
        HJPreferences.getInstance().setTeamFunctionGuideFlag();
        HeJiApp.APP_URL = HeJiApp.APP_URL + "unserved/";
        ActTeamMain activity = RoutedScreen.open(RoutedScreen.route("/team/TeamMain"));

        assertEquals(View.GONE, activity.functionGuideImage.getVisibility());
        assertEquals(HJPreferences.getInstance().getUserInfo().getName() + "社群",
                activity.mCommonTitleTv.getText().toString());
        assertEquals(0, activity.scratchAdapter.getItemCount());
        assertEquals(0, activity.competeAdapter.getItemCount());
    }
}
