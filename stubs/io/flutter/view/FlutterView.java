// Stand-in for the Flutter engine's view (io.flutter.view.FlutterView), which no registry here
// serves. No Dart code runs: the view keeps its route and the handlers of its channels, and
// invokeMethod and send stand in for the Dart side calling into them.
package io.flutter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * A view that shows one Flutter page and carries the channels between it and the app.
 */
public class FlutterView extends View {
    /**
     * The channel on which the engine asks the page's navigator to go back.
     */
    private static final String NAVIGATION_CHANNEL = "flutter/navigation";

    private final String initialRoute;
    private final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
    private final Map<String, BasicMessageChannel.MessageHandler<Object>> messageHandlers = new HashMap<>();
    private final List<FirstFrameListener> firstFrameListeners = new ArrayList<>();
    private boolean firstFrameDrawn;

    public FlutterView(Context context, String initialRoute) {
        super(context);
        this.initialRoute = initialRoute;
    }

    public String getInitialRoute() {
        return initialRoute;
    }

    public void addFirstFrameListener(FirstFrameListener listener) {
        firstFrameListeners.add(listener);
    }

    /**
     * Asks the page's navigator to go back one route.
     */
    public void popRoute() {
        // The engine does not wait for the navigator's answer.
        invokeMethod(NAVIGATION_CHANNEL, new MethodCall("popRoute", null), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
            }

            @Override
            public void notImplemented() {
            }
        });
    }

    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        putOrRemove(methodHandlers, channel, handler);
    }

    public void setMessageHandler(String channel, BasicMessageChannel.MessageHandler<Object> handler) {
        putOrRemove(messageHandlers, channel, handler);
    }

    /**
     * Hands a method call to the handler of the channel, as the Dart side would. Without a handler
     * the call is not implemented.
     */
    public void invokeMethod(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = methodHandlers.get(channel);
        if (handler != null) {
            handler.onMethodCall(call, result);
        } else {
            result.notImplemented();
        }
    }

    /**
     * Hands a message to the handler of the channel, as the Dart side would; false without one.
     */
    public boolean send(String channel, Object message, BasicMessageChannel.Reply<Object> reply) {
        BasicMessageChannel.MessageHandler<Object> handler = messageHandlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMessage(message, reply);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!firstFrameDrawn) {
            firstFrameDrawn = true;
            for (FirstFrameListener listener : new ArrayList<>(firstFrameListeners)) {
                listener.onFirstFrame();
            }
        }
    }

    private static <T> void putOrRemove(Map<String, T> handlers, String channel, T handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * Told once, when the view has drawn its first frame.
     */
    public interface FirstFrameListener {
        void onFirstFrame();
    }
}
