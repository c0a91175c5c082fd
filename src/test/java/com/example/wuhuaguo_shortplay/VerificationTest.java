/*
 * Drives VerificationDialog under Robolectric: a verify request sent through MainActivity's engine
 * opens the dialog. The tests play the page by answering the dialog's latest evaluateJavascript
 * call with a JSON message list, then idling the main looper. They check that exactly one reply is
 * sent on success and on each kind of cancel. They also check that D-pad keys reach the page's
 * handleKey before the dialog's OnKeyListener.
 */
package com.example.wuhuaguo_shortplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.bridge.VerificationDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VerificationTest.ChromiumWebView.class)
public class VerificationTest {
    /** Robolectric's WebView has no engine, so focus and measuring go nowhere; like Chromium, take them as a View. */
    @Implements(WebView.class)
    public static class ChromiumWebView extends ShadowWebView {
        @RealObject WebView real;

        @Implementation
        protected boolean requestFocus(int direction, Rect previous) {
            // A @Direct call runs View's own requestFocus on the real object, so the WebView can
            // take focus, which the key test checks.
            return reflector(AsView.class, real).requestFocus(direction, previous);
        }

        @Implementation
        protected void onMeasure(int width, int height) {
            // View's onMeasure takes the measured size from the specs, so the full-screen WebView
            // gets a size.
            reflector(AsView.class, real).onMeasure(width, height);
        }

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return reflector(AsView.class, real).setFrame(left, top, right, bottom);
        }
    }

    @ForType(View.class)
    interface AsView {
        @Direct
        boolean requestFocus(int direction, Rect previous);

        @Direct
        void onMeasure(int width, int height);

        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    /**
     * JUnit makes a new instance for each test method, so each test gets its own created, started
     * and resumed MainActivity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private VerificationDialog verify(MainActivityTest.Reply reply) {
        // TreeMap fixes the key order to scene, then uid, while Map.of iterates in no set order.
        Map<String, Object> request = Map.of("biz_params", new TreeMap<>(Map.of("scene", "a", "uid", "7")));
        activity.engine.send("shortplay/verification", "verify", Map.of("url", "https://verify.test/", "request", request), reply);
        // The send handler shows the dialog, which is then picked up as the latest dialog
        // Robolectric saw.
        return (VerificationDialog) ShadowDialog.getLatestDialog();
    }

    /** Plays the page: its queued messages answer the last evaluateJavascript. */
    private static void page(VerificationDialog dialog, String messages) {
        // evaluateJavascript hands back its result JSON-encoded, so the message list arrives as a
        // quoted string; idling then runs what the dialog posts in response.
        shadowOf(dialog.webView).getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(messages));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusZeroAnswersVerifyData() {
        MainActivityTest.Reply reply = new MainActivityTest.Reply();
        VerificationDialog dialog = verify(reply);
        assertEquals("https://verify.test/", shadowOf(dialog.webView).getLastLoadedUrl());
        page(dialog, "[{\"type\":\"message\",\"text\":\"wait\"}]");
        // A message entry only updates the text; no reply is sent yet.
        assertEquals("wait", dialog.messageView.getText().toString());
        assertNull(reply.text);

        page(dialog, "[{\"type\":\"result\",\"data\":{\"status\":0,\"verifyWay\":\"slide\",\"verifyTicket\":\"t\","
                + "\"extraBizParams\":{\"uid\":\"8\"},\"verifyExtraParams\":{\"n\":1}}}]");
        // The reply merges extraBizParams over the request's biz_params, keeping scene a and
        // turning uid 7 into 8; status is left out of data.
        assertEquals("ok {\"code\":0,\"message\":null,\"data\":{\"verifyWay\":\"slide\",\"verifyTicket\":\"t\","
                + "\"bizParams\":{\"scene\":\"a\",\"uid\":\"8\"},\"verifyExtraParams\":{\"n\":1}}}", reply.text);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherStatusBackAndDismissAnswerCancelledOnce() {
        // Way 0 is a non-zero status from the page, way 1 the back key and way 2 a plain dismiss;
        // each must give the same cancelled reply.
        for (int way = 0; way < 3; way++) {
            MainActivityTest.Reply reply = new MainActivityTest.Reply();
            VerificationDialog dialog = verify(reply);
            if (way == 0) {
                page(dialog, "[{\"type\":\"result\",\"data\":{\"status\":1}}]");
            } else if (way == 1) {
                dialog.onBackPressed();
            } else {
                dialog.dismiss();
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("ok {\"code\":0,\"message\":\"verification cancelled\",\"data\":null}", reply.text);
            assertFalse(dialog.isShowing());

            // Clearing the text shows whether a later status-0 result or a cancel answers a second
            // time; neither may.
            reply.text = null;
            page(dialog, "[{\"type\":\"result\",\"data\":{\"status\":0}}]");
            dialog.cancel();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(reply.text);
        }
    }

    @Test
    public void fullScreenDialogOffersDpadKeysToThePageFirst() {
        VerificationDialog dialog = verify(new MainActivityTest.Reply());
        // Runs main-looper work due within 100 ms before the window size and focus are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().height);
        assertTrue(dialog.webView.hasFocus());
        List<Integer> replayed = new ArrayList<>();
        // Records each key the dialog passes on to its OnKeyListener.
        dialog.setOnKeyListener((d, code, event) -> replayed.add(code));

        // The key is consumed at once, before the page answers; what happens to it is decided only
        // when the callback arrives.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        assertTrue(shadowOf(dialog.webView).getLastEvaluatedJavascript().contains("handleKey('down', true)"));
        // A true answer means the page handled the key, so nothing is replayed.
        shadowOf(dialog.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertTrue(replayed.isEmpty());

        // Key-up events go to the page too, with false as the second argument.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(shadowOf(dialog.webView).getLastEvaluatedJavascript().contains("handleKey('left', false)"));
        // A false answer hands the key back, and the dialog replays it to its OnKeyListener.
        shadowOf(dialog.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertEquals(List.of(KeyEvent.KEYCODE_DPAD_LEFT), replayed);

        // A held activate key: the first press goes to the page, repeats do not.
        dialog.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0));
        ValueCallback<String> first = shadowOf(dialog.webView).getLastEvaluatedJavascriptCallback();
        // With repeat count 1 the key is consumed without a new evaluateJavascript, so the
        // callback and the script stay those of the first press.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 1)));
        assertSame(first, shadowOf(dialog.webView).getLastEvaluatedJavascriptCallback());
        assertTrue(shadowOf(dialog.webView).getLastEvaluatedJavascript().contains("handleKey('activate', true)"));
    }
}
