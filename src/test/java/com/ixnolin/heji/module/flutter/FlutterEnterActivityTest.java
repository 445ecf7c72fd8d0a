/*
 * Tests FlutterEnterActivity, which hosts a FlutterView, and the answers the app gives on its
 * channels. flutterView finds the view among the content frame's children. ask sends a method call
 * on the base channel and returns the reply. The test starts the page from another activity and
 * checks the route, the container staying hidden until the first draw, and the channel answers. It
 * also checks that a PNG sent on the image channel starts a share intent and that back only closes
 * the page when the Dart side asks for it.
 */
package com.ixnolin.heji.module.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;
import com.ixnolin.heji.module.webview.ActWebTestUrlEdit;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** A Flutter page and what its Dart side asks the app over the channels. */
@RunWith(RobolectricTestRunner.class)
public class FlutterEnterActivityTest {

    /**
     * Searches only the direct children of the content frame, and fails the test if no FlutterView
     * is found.
     */
    static FlutterView flutterView(FlutterEnterActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FlutterView) {
                return (FlutterView) content.getChildAt(i);
            }
        }
        throw new AssertionError("no Flutter view");
    }

    static Object ask(FlutterView view, String method, Object arguments) {
        // The initial value doubles as the notImplemented answer, since that callback leaves it
        // unchanged. The value is read right after invokeMethod, so only a reply delivered during
        // that call is seen.
        AtomicReference<Object> answer = new AtomicReference<>("not implemented");
        view.invokeMethod(BaseChannelHandler.BASE_CHANNEL, new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer.set(result);
            }

            @Override
            public void notImplemented() {
            }
        });
        return answer.get();
    }

    @Test
    public void theAchievementPageGetsTheUserAndSharesItsImage() throws Exception {
        TestBackend.login();
        TestScreens.installWeChat();
        // Earlier started intents are cleared, so the next intent read is the one this start
        // sends.
        TestScreens.drainStarted();
        // Its callers (the orphan MenuFragment and hot-style adapter) pass their activity.
        FlutterEnterActivity.start(Robolectric.setupActivity(ActWebTestUrlEdit.class), 2, 1);
        Intent intent = TestScreens.nextActivity();
        FlutterEnterActivity activity = TestScreens.open(intent);
        FlutterView view = flutterView(activity);
        assertEquals("user.MyAchievement", view.getInitialRoute());

        View container = (View) view.getParent();
        // The container stays invisible until the FlutterView has drawn once; one draw onto a 10
        // by 10 bitmap is enough to show it.
        assertEquals(View.INVISIBLE, container.getVisibility());
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(View.VISIBLE, container.getVisibility());

        // Ticket and base URL come straight from the app. User info comes back as JSON text with a
        // name field, and an unknown method gets no reply.
        assertEquals(HeJiApp.getInstance().getTicket(), ask(view, "getTicket", null));
        assertEquals(HeJiApp.APP_URL, ask(view, "getBaseUrl", null));
        assertTrue(String.valueOf(ask(view, "getUserInfo", null)).contains("\"name\":"));
        assertEquals("not implemented", ask(view, "getCoins", null));

        Bitmap page = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The payload is one prefix byte followed by the PNG bytes of a 20 by 20 page.
        png.write(0x02);
        page.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Sending it on the image channel starts a share intent to the chat app, tagged as an
        // image object.
        view.send(BaseChannelHandler.IMAGE_CHANNEL, png.toByteArray(), reply -> { });
        Intent toWeChat = TestScreens.nextActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("com.tencent.mm.sdk.openapi.WXImageObject", toWeChat.getStringExtra("_wxobject_identifier_"));

        // A native back press does not finish the page; only the onBackPress call from the Dart
        // side does.
        activity.onBackPressed();
        assertTrue(!activity.isFinishing());
        ask(view, "onBackPress", null);
        assertTrue(activity.isFinishing());
    }
}
