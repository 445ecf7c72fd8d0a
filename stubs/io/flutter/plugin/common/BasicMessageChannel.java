// Stand-in for the Flutter engine's BasicMessageChannel (io.flutter.plugin.common), which no
// registry here serves.
package io.flutter.plugin.common;

import io.flutter.view.FlutterView;

/**
 * A named channel of plain messages between a Flutter page and the app. Messages stay in the
 * process, so the codec has nothing to encode.
 */
public class BasicMessageChannel<T> {
    private final FlutterView messenger;
    private final String name;

    public BasicMessageChannel(FlutterView messenger, String name, StandardMessageCodec codec) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * Sets the handler of the messages that arrive on this channel; null removes it.
     */
    @SuppressWarnings("unchecked")
    public void setMessageHandler(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, (MessageHandler<Object>) handler);
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    /**
     * Sends the answer to one message back.
     */
    public interface Reply<T> {
        void reply(T reply);
    }
}
