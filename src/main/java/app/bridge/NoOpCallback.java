package app.bridge;

import io.flutter.plugin.common.MethodChannel;

/**
 * Discards every reply, for calls nobody waits on (the install retried from onResume).
 */
public final class NoOpCallback implements MethodChannel.Result {

    @Override
    public void notImplemented() {
    }

    @Override
    public void success(Object result) {
    }

    @Override
    public void error(String code, String message, Object details) {
    }
}
