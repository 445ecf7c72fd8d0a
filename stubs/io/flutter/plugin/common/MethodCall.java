// Stand-in for the Flutter engine's MethodCall (io.flutter.plugin.common), which no registry here
// serves.
package io.flutter.plugin.common;

/**
 * A call from the Dart side: the method's name and its arguments.
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
