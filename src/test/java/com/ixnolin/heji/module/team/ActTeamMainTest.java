/*
 * Opens the team home by route and checks what its adapters show once the backend has answered:
 * the title, head text, scratch base reward, season member count and compete value. The guide
 * image covers the page until tapped, and the scratch row opens ACT_WebView with rightTvType 8,
 * whose right text tap posts a report that the report helper reads back from the backend's report
 * list. With the app URL pointed at an unserved path, the scratch and compete sections stay empty
 * and the title falls back to the user's name.
 */
package com.ixnolin.heji.module.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.module.webview.ACT_WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The team home fills its sections from the six team calls; each section opens its H5 page. */
@RunWith(RobolectricTestRunner.class)
public class ActTeamMainTest {

    @Test
    public void theTeamHomeShowsTheGroupAndOpensTheScratchPage() throws Exception {
        TestBackend.login();
        ActTeamMain activity = RouteScreens.open("/team/TeamMain");
        // The compete item and the head's team data arrive separately, so the asserts wait on
        // both.
        TestBackend.settle(() -> activity.competeAdapter.getItemCount() == 1 && activity.headAdapter.teamData != null);

        assertEquals("示例一", activity.mCommonTitleTv.getText().toString());
        assertEquals("团队 128人", activity.headAdapter.introView.getText().toString());
        assertEquals("1280.00", activity.scratchAdapter.baseRewardView.getText().toString());
        assertEquals(View.VISIBLE, activity.functionGuideImage.getVisibility());
        TestScreens.click(activity.functionGuideImage); // the one-page guide lies over the page until tapped
        assertEquals(View.GONE, activity.functionGuideImage.getVisibility());
        // the sections below the window come into it as the user swipes
        RouteScreens.item(activity.mRecyclerView, 3); // head, scratch, B plan, season members, compete
        assertEquals("待达标 128人", activity.seasonVipAdapter.noCorrectionView.getText().toString());
        RouteScreens.item(activity.mRecyclerView, 4);
        assertEquals("128", activity.competeAdapter.valueView.getText().toString());

        // Index 1 is the scratch section; its root view is the part that opens the H5 page.
        TestScreens.click(RouteScreens.item(activity.mRecyclerView, 1).findViewById(R.id.root_view));
        // Runs the posted work on the main looper so the started intent is there when nextActivity
        // reads it.
        ShadowLooper.idleMainLooper();
        Intent web = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), web.getComponent().getClassName());
        // Type 8 is what gives the opened page the right text tapped below.
        assertEquals(8, web.getIntExtra("rightTvType", 0));

        // The page's "往期记录" tap posts a custom report with the event's fields.
        ACT_WebView scratch = TestScreens.open(web);
        TestScreens.click(scratch.tvRight);
        TestBackend.settle(() -> report("page-40036.btn-往期记录") != null);
        JsonObject report = report("page-40036.btn-往期记录");
        assertEquals("2", report.get("eventType").getAsString());
        // The report's token field carries the shop id from preferences, not a login ticket.
        assertEquals(HJPreferences.getInstance().getShopId(), report.get("token").getAsString());
        assertTrue(report.get("model").getAsString().length() > 1);
        assertTrue(report.get("phoneSystem").getAsString().startsWith("Android "));
        assertTrue(report.has("eventTime"));
    }

    /** The report of this event among those the stand-in received, or null. */
    public static JsonObject report(String eventValue) {
        try {
            // Each entry keeps its report as a JSON string in jsonData, so it is parsed a second
            // time before matching; entries without eventValue are skipped.
            for (JsonElement item : BackendCopy.document("/report/list.json").getAsJsonArray("reports")) {
                JsonObject report = JsonParser.parseString(item.getAsJsonObject().get("jsonData").getAsString()).getAsJsonObject();
                if (report.has("eventValue") && eventValue.equals(report.get("eventValue").getAsString())) {
                    return report;
                }
            }
        } catch (IOException noneYet) {
        }
        // An IOException while reading the list counts as no match, so a caller's settle condition
        // just stays false until a report arrives.
        return null;
    }

    @Test
    public void failedCallsHideTheOptionalSectionsAndTheGuideShowsOnce() throws Exception {
        TestBackend.login();
        // Marks the guide as already seen, so it stays hidden on this open.
        HJPreferences.getInstance().setTeamFunctionGuideFlag();
        // Appending a path the backend does not serve makes the team calls fail.
        HeJiApp.APP_URL = HeJiApp.APP_URL + "unserved/";
        ActTeamMain activity = RouteScreens.open("/team/TeamMain");
        TestBackend.settle();

        assertEquals(View.GONE, activity.functionGuideImage.getVisibility());
        // With the team call failed, the title falls back to the stored user name followed by 社群.
        assertEquals(HJPreferences.getInstance().getUserInfo().getName() + "社群",
                activity.mCommonTitleTv.getText().toString());
        assertEquals(0, activity.scratchAdapter.getItemCount());
        assertEquals(0, activity.competeAdapter.getItemCount());
    }
}
