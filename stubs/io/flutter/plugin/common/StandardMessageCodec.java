// Stand-in for the Flutter engine's StandardMessageCodec (io.flutter.plugin.common), which no
// registry here serves.
package io.flutter.plugin.common;

/**
 * The codec of Flutter's standard message types. Messages of the stand-in channels are not
 * encoded, so it has no methods.
 */
public final class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    private StandardMessageCodec() {
    }
}
