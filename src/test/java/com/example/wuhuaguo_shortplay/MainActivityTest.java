/*
 * Holds the helpers the other tests import. send delivers a method call on the activity's engine
 * and pumps the main looper until a Reply has been answered, and call returns just that reply's
 * text. The test itself checks that one activity start registers every channel, and that the
 * failing tamper check finishes each activity while its toast appears once per process.
 */
package com.example.wuhuaguo_shortplay;

import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import app.bridge.TamperDetector;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Records the one answer of a call as text. */
    static final class Reply implements MethodChannel.Result {
        String text;
        String message;
        Object value;

        @Override
        public void notImplemented() {
            text = "not implemented";
        }

        @Override
        public void success(Object result) {
            // The result is joined into the text with string concatenation, so a null answer reads
            // "ok null".
            text = "ok " + result;
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            text = "error " + code;
            this.message = message;
        }
    }

    static String call(MainActivity activity, String channel, String method, Object args) throws InterruptedException {
        return send(activity, channel, method, args).text;
    }

    static Reply send(MainActivity activity, String channel, String method, Object args) throws InterruptedException {
        Reply reply = new Reply();
        activity.engine.send(channel, method, args, reply);
        // The loop waits at most 200 rounds of 10 ms, about two seconds, idling the main looper
        // each round so answers posted from worker threads are delivered. If nothing answers, text
        // stays null and the caller's assertion fails.
        for (int i = 0; reply.text == null && i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return reply;
    }

    @Test
    public void startRegistersEveryChannelAndFailedCheckFinishesWithOneToast() throws Exception {
        // This resets the shared once-per-process flag, so this test sees the first check and its
        // toast whatever order the tests run in.
        TamperDetector.checkStarted.set(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Each call goes to a different channel and expects that channel's own answer, so an
        // unregistered channel would show up as a different reply.
        assertEquals("error APK_NOT_FOUND", call(activity, "shortplay/app_update", "installApk", Map.of()));
        assertTrue(call(activity, "shortplay/device_context", "getAppDeviceContext", null).startsWith("ok {ac="));
        assertEquals("ok robolectric", call(activity, "shortplay/tv_device", "getDeviceName", null));
        assertEquals("error BAD_ARGS", call(activity, "shortplay/device_attestation", "createProof", "x"));
        assertEquals("error BAD_ARGS", call(activity, "shortplay/crypto", "prewarm", Map.of()));
        assertEquals("ok false", call(activity, "shortplay/native_player", "supportsBytevc2", null));
        assertTrue(call(activity, "shortplay/diagnostics", "collect", Map.of()).startsWith("ok {environment="));
        // listen on the events channel answers true, which shows a stream handler is registered
        // for it.
        assertTrue(activity.engine.listen("shortplay/native_player/events", null, event -> { }));

        // Robolectric's signing certificate is not the official one: the check fails on every start,
        // the toast shows once per process.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.isFinishing() && second.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("应用安全校验失败，请安装官方版本", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
