/*
 * Drives the community tab of the main activity through a logged-in session. Each test opens it
 * with openCommunity, which waits for the sales-star list and WeChat header to load before the
 * test taps anything. The tests then check the started intents, the dialogs and the header badge
 * animation. Two tests swap in a stats answer that has a competition tile and restore the default
 * answer in a finally block. The storekeeper test changes the stored user first, so the fragment
 * builds a different set of adapters.
 */
package com.ixnolin.heji.module.main.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.entity.eventbus.CompeteEventBus;
import com.ixnolin.heji.hjpush.NFReceiveActivity;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonUrl;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The community tab, its sales-star share card and the competition page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityFragmentTest {
    /**
     * Backend path of the community stats; the competition tests replace its answer and must
     * restore it afterwards.
     */
    private static final String STATS = "/performanceweb/performance/communityStatV2.json";

    /**
     * Holds the activity built by the latest openCommunity call.
     */
    public MainActivity main;

    public CommunityFragment openCommunity() throws Exception {
        // NORMAL_KEY 2 selects the community tab, so the fragment tagged COMMUNITY exists once
        // setup ends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("NORMAL_KEY", 2);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        CommunityFragment community = (CommunityFragment) main.getSupportFragmentManager().findFragmentByTag("COMMUNITY");
        // Loading is done only when the star adapter holds three entries and the WeChat header
        // view is bound; taps before that would find null views.
        TestBackend.settle(() -> community.saleStarAdapter.starList.size() == 3 && community.weChatAdapter.titleView != null);
        // A second settle without a condition lets any work queued by that first load finish too.
        TestBackend.settle();
        // Runs after both settles, so the activity starts made while loading are cleared before
        // the test reads nextActivity.
        TestScreens.drainStarted();
        return community;
    }

    /** Stats with the competition tile (stat id 3), whose badge the compete bubble spins. */
    private static void answerCompetitionStats() throws Exception {
        // Two tiles come back; the one with id 3 sits second, at position 1 of the header list,
        // which the spin tests read.
        TestBackend.answer(STATS, "{\"errorCode\": 0, \"data\": {\"enterList\": [{\"id\": 10001, \"name\": \"示例一\", \"numStr\": \"1280.00\"},"
                + " {\"id\": 3, \"name\": \"竞赛\", \"numStr\": \"98.00\"}]}}");
    }

    @Test
    public void theDashboardShowsTheTeamAndEachTileOpensItsPage() throws Exception {
        TestBackend.login();
        CommunityFragment community = openCommunity();
        assertEquals("示例一", community.tvFloatHeaderTitle.getText().toString());
        assertEquals("128人", ((TextView) community.rv.findViewById(R.id.tv_community_member_count)).getText().toString());
        assertEquals(3, community.memberSaleAdapter.rankList.size());
        // The default login is not a storekeeper, so only the member sales adapter is created.
        assertNull(community.storeKeeperSaleAdapter);

        TestScreens.click(community.weChatAdapter.titleView);
        Intent groupData = TestScreens.nextActivity();
        assertEquals(ACT_NoTitleWebView.class.getName(), groupData.getComponent().getClassName());
        assertEquals(CommonUrl.getWechatGroupDataUrl(), groupData.getStringExtra("url"));
        TestScreens.click(community.weChatAdapter.userCountView);
        assertEquals(ACT_NoTitleWebView.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
        // The member section is the last item of the list, so it is fetched by the adapter's count
        // minus one.
        View members = RouteScreens.item(community.rv, community.rv.getAdapter().getItemCount() - 1);
        TestScreens.click(members.findViewById(R.id.tv_read_all_member));
        Intent ranking = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), ranking.getComponent().getClassName());
        // The full ranking opens the titled web view with right-button type 13.
        assertEquals(13, ranking.getIntExtra("rightTvType", 0));
    }

    /** While the compete bubble is on (as the stand-in answers), the competition tile (stat id 3) spins its badge. */
    @Test
    public void theCompetitionTileSpinsItsBadgeAfterARefresh() throws Exception {
        TestBackend.login();
        answerCompetitionStats();
        try {
            CommunityFragment community = openCommunity();
            // A 600 px pull on the refresh layout starts a refresh, which reloads the stats and
            // starts the badge spin.
            TestScreens.pull(community.srl, 600);
            TestBackend.settle();
            View badge = RouteScreens.item((RecyclerView) community.rv.findViewById(R.id.community_header_rcv), 1).findViewById(R.id.iv_num_bg);
            // A rotation above zero proves the animator has advanced, not merely been created.
            assertTrue(badge.isShown() && badge.getRotation() > 0);
        } finally {
            TestBackend.restore(STATS);
        }
    }

    /** A second refresh spins the badge anew and stops the spin the first refresh started. */
    @Test
    public void aSecondRefreshStopsTheBadgeSpinOfTheFirst() throws Exception {
        // Frames follow the clock, as on a phone; otherwise Robolectric runs each animation to its end
        // at once (and ends an endless one after two rounds, 3 s).
        ShadowChoreographer.setPaused(true);
        TestBackend.login();
        answerCompetitionStats();
        try {
            CommunityFragment community = openCommunity();
            TestScreens.pull(community.srl, 600);
            // The list springs back before the next pull.
            TestBackend.settle(() -> community.headerAdapter.rotateAnimator != null && community.rv.getTranslationY() == 0);
            // Keeps the first animator so the test can tell it apart once the second refresh
            // replaces it.
            ValueAnimator first = community.headerAdapter.rotateAnimator;
            assertTrue(first.isRunning());
            TestScreens.pull(community.srl, 600);
            // Waits until the adapter holds a different animator, that is, until the second
            // refresh has rebuilt the badge.
            TestBackend.settle(() -> community.headerAdapter.rotateAnimator != first);
            assertTrue(community.headerAdapter.rotateAnimator.isRunning());
            // The replaced animator must be stopped; otherwise both would keep rotating the same
            // kind of badge.
            assertFalse(first.isRunning());
        } finally {
            TestBackend.restore(STATS);
        }
    }

    @Test
    public void aStorekeeperSeesTheStorekeeperSalesInsteadOfTheMembers() throws Exception {
        TestBackend.login();
        UserInfoBo user = HJPreferences.getInstance().getUserInfo();
        // orgType 2 marks the user as a storekeeper; it is saved before the tab opens, because the
        // fragment reads it while building its adapters.
        user.orgType = 2;
        HJPreferences.getInstance().setUserInfo(user);
        CommunityFragment community = openCommunity();
        // The storekeeper list loads on its own request, so the test waits for it to be non-empty.
        TestBackend.settle(() -> !community.storeKeeperSaleAdapter.detailList.isEmpty());
        assertNull(community.memberSaleAdapter);

        View storekeepers = RouteScreens.item(community.rv, community.rv.getAdapter().getItemCount() - 1);
        TestScreens.click(storekeepers.findViewById(R.id.tv_read_all_storekeeper));
        assertEquals(ACT_NoTitleWebView.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
    }

    @Test
    public void aSalesStarsCardIsSavedOrSharedToWeChat() throws Exception {
        TestBackend.login();
        CommunityFragment community = openCommunity();
        // The share card opens from a star's tap area, which is scrolled into view first so the
        // tap lands on screen.
        View firstStar = community.saleStarAdapter.firstItemView.findViewById(R.id.tv_star_click);
        TestScreens.scrollTo(firstStar);
        TestScreens.click(firstStar);
        // Runs two seconds of main-looper time so the card dialog has been built and shown before
        // the test fetches it.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("第1名", ((TextView) card.findViewById(R.id.tv_community_sale_order)).getText().toString());
        assertEquals("王小明", ((TextView) card.findViewById(R.id.tv_community_sale_username)).getText().toString());

        // Both storage permissions are granted before the save tap, so the save can write at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        TestScreens.click(card.findViewById(R.id.tv_save_img));
        TestBackend.settle(() -> !card.isShowing());
        // The save leaves at least one file in the picture directory.
        assertTrue(new File(HeJiApp.PIC_STORAGE_DIR).list().length > 0);
        assertEquals("已保存图片到相册", TestScreens.latestToast());

        View secondStar = community.saleStarAdapter.secondItemView.findViewById(R.id.tv_star_click);
        TestScreens.scrollTo(secondStar);
        TestScreens.click(secondStar);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Dialog second = ShadowDialog.getLatestDialog();
        TestScreens.click(second.findViewById(R.id.tv_share));
        // The share tap closes the card at once.
        assertFalse(second.isShowing());
    }

    @Test
    public void theCompetitionPageOpensFromTheCompeteEntranceAndFromItsNotification() throws Exception {
        TestBackend.login();
        openCommunity();
        // Posting to the default bus reaches the main activity opened above, which starts the
        // competition page.
        EventBus.getDefault().post(new CompeteEventBus());
        Intent page = TestScreens.nextActivity();
        assertEquals(ACT_NoTitleWebView.class.getName(), page.getComponent().getClassName());
        // The URL is the failure message, so a mismatch shows the whole address.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("orgType=2&userId=10001&communityName=王小明社群"));

        // A notification tap with from 1 and the compete message type is routed to the same page.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), NFReceiveActivity.class)
                .putExtra("from", 1).putExtra("content", "{\"msgType\":\"HEJI_COMPETE_PARTNER\"}");
        Robolectric.buildActivity(NFReceiveActivity.class, tap).create();
        // Both ways in must lead to the same URL, so the two paths build it alike.
        assertEquals(page.getStringExtra("url"), TestScreens.nextActivity().getStringExtra("url"));
    }
}
