// Stand-in for Flutter's BinaryMessenger, reduced to handler registration by channel name.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** A null handler unregisters the channel. */
    void setMethodHandler(String channel, MethodChannel.MethodCallHandler handler);

    void setStreamHandler(String channel, EventChannel.StreamHandler handler);
}
