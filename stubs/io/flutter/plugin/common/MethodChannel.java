// Stand-in for the Flutter engine's MethodChannel (io.flutter.plugin.common), which no registry
// here serves.
package io.flutter.plugin.common;

import io.flutter.view.FlutterView;

/**
 * A named channel of method calls between a Flutter page and the app.
 */
public class MethodChannel {
    private final FlutterView messenger;
    private final String name;

    public MethodChannel(FlutterView messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * Sets the handler of the calls that arrive on this channel; null removes it.
     */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * The answer to one call.
     */
    public interface Result {
        void success(Object result);

        void notImplemented();
    }
}
