package com.ixnolin.heji.module.awardtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixnolin.heji.BackendCopy;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.entity.eventbus.SendRedPacketEventBus;
import com.ixnolin.heji.module.webview.ACT_WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** An H5 page's no-threshold command shows the red-packet cards; a card is checked, paid and sent. */
@RunWith(RobolectricTestRunner.class)
public class AwardToolUtilsTest {

    /**
     * Filled only after the first test registers this instance with the default EventBus, so it
     * holds just the events posted by the confirm tap; `TestBackend.settle` polls it until it is
     * non-empty.
     */
    final List<Object> sent = new ArrayList<>();

    /**
     * EventBus finds this handler by its annotation and its `SendRedPacketEventBus` parameter once
     * the instance is registered.
     */
    @Subscribe
    public void onSent(SendRedPacketEventBus event) {
        sent.add(event);
    }

    @Test
    public void aCardIsCheckedThenPaidWithThePasswordAndSent() throws Exception {
        AwardToolsPop cards = openCards();
        View card = page(cards);
        assertEquals("每卖一件奖2元", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());

        EditText count = card.findViewById(R.id.et_numbers);
        // Typing "0" leaves "50" in the field, so the field's own handling rewrites an entry of 0;
        // asserting the whole text catches any change to that rule.
        type(count, "0");
        assertEquals("50", count.getText().toString());
        TestScreens.scrollTo(card.findViewById(R.id.send_award));
        TestScreens.click(card.findViewById(R.id.send_award));

        // The send tap opens a dialog, not a popup window, so the password prompt is read from the
        // latest dialog Robolectric recorded.
        AwardToolsPassWordPop password = (AwardToolsPassWordPop) ShadowDialog.getLatestDialog();
        EditText digits = password.findViewById(R.id.et_input_pass);
        type(digits, "12345");
        TestScreens.click(password.findViewById(R.id.tv_quiet)); // under six digits the confirm button stays disabled
        // Five digits leave the prompt open and its confirm button disabled, so the tap above did
        // nothing.
        assertTrue(password.isShowing());
        assertTrue(!password.findViewById(R.id.tv_quiet).isEnabled());
        type(digits, "6");
        Thread.sleep(1000); // the button takes one tap a second
        // Registering here, and not before, keeps any earlier event out of `sent`.
        EventBus.getDefault().register(this);
        TestScreens.click(password.findViewById(R.id.tv_quiet));
        TestBackend.settle(() -> !sent.isEmpty());
        // After sending, the app opens the web container on the created packet's page, whose URL
        // carries the new `taskId`.
        Intent detail = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), detail.getComponent().getClassName());
        java.util.regex.Matcher created = java.util.regex.Pattern.compile("taskId=(\\d+)").matcher(detail.getStringExtra("url"));
        assertTrue(created.find());
        java.util.concurrent.atomic.AtomicReference<com.ixnolin.heji.entity.bo.FastTaskResultBo> next = new java.util.concurrent.atomic.AtomicReference<>();
        // A second submission with an empty parameter map is made straight through the model, to
        // compare its id with the one just created.
        AwardToolsModel.submitAward(new java.util.HashMap<>()).subscribe(next::set);
        TestBackend.settle(() -> next.get() != null);
        // For example, if the page URL held taskId=7, the direct submission must return any id
        // other than 7.
        assertTrue(next.get().data.taskId != Integer.parseInt(created.group(1))); // each created packet gets its own id
        // The card popup closes once the packet is sent.
        assertTrue(!cards.isShowing());
    }

    @Test
    public void anEmptyCardIsRefusedAndTheNewTaskButtonOpensTheTaskPage() throws Exception {
        AwardToolsPop cards = openCards();
        View card = page(cards);
        ((EditText) card.findViewById(R.id.et_numbers)).setText("");
        // With the count cleared, the send tap is refused with a toast, and no password prompt
        // opens.
        TestScreens.scrollTo(card.findViewById(R.id.send_award));
        TestScreens.click(card.findViewById(R.id.send_award));
        assertEquals("红包未设置完整", TestScreens.latestToast());
        // The "new task" button lives on the popup's own content view, outside the pager, and it
        // leaves the popup closed.
        TestScreens.click(cards.getContentView().findViewById(R.id.tv_new_task));
        assertEquals(ACT_WebView.class.getName(), TestScreens.nextActivity().getComponent().getClassName());
        assertTrue(!cards.isShowing());
    }

    @Test
    public void aCardSavedWithTooManyPacketsIsCutToTheLimitAndStillSends() throws Exception {
        // The served copy sets the first card's saved `redPacketCount` to 300; the `finally` block
        // stops it, so later tests get the unchanged answers.
        StubServer copy = new BackendCopy().change("performanceweb/awardTool/doubleEleven/getFastTaskCard.json",
                json -> json.getAsJsonObject("data").getAsJsonArray("fastTaskCard").get(0).getAsJsonObject().addProperty("redPacketCount", 300)).serve();
        try {
            View card = page(openCards());
            assertEquals(View.GONE, card.findViewById(R.id.empty_tip).getVisibility());
            // The saved 300 is shown as 30, the empty tip stays hidden, and the card is still
            // accepted: the send tap reaches the password prompt.
            assertEquals("30", ((EditText) card.findViewById(R.id.et_numbers)).getText().toString());
            TestScreens.scrollTo(card.findViewById(R.id.send_award));
            TestScreens.click(card.findViewById(R.id.send_award));
            assertTrue(ShadowDialog.getLatestDialog() instanceof AwardToolsPassWordPop);
        } finally {
            BackendCopy.stop(copy);
        }
    }

    /** An H5 page in the app's web container navigates to the command. */
    public static AwardToolsPop openCards() throws Exception {
        // Login comes first, so the command runs for a signed-in user.
        TestBackend.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ACT_WebView.startUrl(host, HeJiApp.APP_URL + "h5/award");
        ACT_WebView page = TestScreens.open(TestScreens.nextActivity());
        // Calls the client's override as the page's navigation would; `reactFlag` is passed along
        // with the command.
        shadowOf(page.mainWebView).getWebViewClient().shouldOverrideUrlLoading(page.mainWebView, "hejizixun://openNoThresholdDialog?reactFlag=r1");
        // The popup appears only after the cards are fetched, so the wait polls until the latest
        // popup window is an `AwardToolsPop`.
        TestBackend.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof AwardToolsPop);
        AwardToolsPop cards = (AwardToolsPop) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(cards);
        return cards;
    }

    /** Keys typed at the cursor, one by one. */
    public static void type(EditText field, String keys) {
        // Each key is a separate insert at the current cursor position, so text watchers on the
        // field see every keystroke, as with real typing, and can rewrite the text between keys.
        for (char key : keys.toCharArray()) {
            field.getText().insert(field.getSelectionStart(), String.valueOf(key));
        }
    }

    /**
     * Asserts that there are three cards and that the first card's title is on screen, then
     * returns the pager's first child as that card.
     */
    public static View page(AwardToolsPop cards) {
        ViewPager pager = cards.getContentView().findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(TestScreens.onScreen(pager.getChildAt(0).findViewById(R.id.tv_title)));
        return pager.getChildAt(0);
    }
}
