/*
 * Replays a calls file against MainActivity under Robolectric, acting as the Dart side of its
 * channels. The activity is built first, the player event channel is subscribed before any call,
 * and an optional sample crash is recorded through CrashHandler. Each call line becomes a channel,
 * a method and arguments decoded from JSON, sent through activity.engine with a Result that prints
 * the reply and sets a flag. Each `page` line instead acts on the latest VerificationDialog. After
 * every step, settle pumps the main looper, and pageShowing lets both the loop and settle stop
 * waiting once the verification page is up.
 */
package example;

import io.flutter.plugin.common.MethodChannel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.bridge.CrashHandler;
import app.bridge.VerificationDialog;

import com.example.wuhuaguo_shortplay.MainActivity;
import com.example.wuhuaguo_shortplay.ShortplayApplication;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the app's Dart half: starts MainActivity under Robolectric, listens to the player's event
 * channel, then sends each line `CHANNEL METHOD {json args}` of the file named by -Dcalls and
 * prints every reply and event; `page ...` lines play the verification page.
 * Run: mvn -q test -Dtest=DartHalf -Dcalls=example/calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class DartHalf {
    /**
     * Each step pumps the looper for at least this long, even after an answer, so events that
     * follow a reply are printed too; at 50 ms a round this is 30 rounds.
     */
    private static final long SETTLE_MS = 1500;

    @Test
    public void run() throws Exception {
        // The provider is added before the activity is built, so it is already registered when
        // setup runs the activity's lifecycle.
        java.security.Security.addProvider(new keystore.AndroidKeyStoreProvider());
        // setup() takes the activity through create, start and resume, so the engine's channels
        // exist before listen and send.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Subscribing before the first call means events raised by that call already reach the
        // printer.
        activity.engine.listen("shortplay/native_player/events", null, event -> System.out.println("   event: " + show(event)));
        if (Boolean.getBoolean("crash")) {
            // -Dcrash=true: a crash of an earlier run, recorded as the installed handler records it.
            new CrashHandler((ShortplayApplication) activity.getApplication(), (t, e) -> System.out.println("   crash recorded: " + e))
                    .uncaughtException(Thread.currentThread(), new IllegalStateException("example crash"));
        }
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            // A limit of 3 keeps the spaces inside the JSON in parts[2]; for example `ch m {"a":
            // 1}` gives "ch", "m" and `{"a": 1}`.
            String[] parts = line.trim().split("\\s+", 3);
            // A blank line splits to one empty element, so it is skipped along with comment lines
            // and one-word lines, including a bare `page`.
            if (parts.length < 2 || parts[0].startsWith("#")) {
                continue;
            }
            if (parts[0].equals("page")) {
                // Plays the verification page: `page [messages]` answers its last poll, `page back` presses back.
                String page = line.trim().substring(4).trim();
                System.out.println("-> page " + page);
                // A `page` line needs an earlier call to have opened the verification page.
                VerificationDialog dialog = (VerificationDialog) ShadowDialog.getLatestDialog();
                if (page.equals("back")) {
                    dialog.onBackPressed();
                } else {
                    // Completes the page's most recent evaluateJavascript call, which is the
                    // session's drain poll, with the text quoted the way evaluateJavascript
                    // returns a string; `page [{"type":"message","text":"hi"}]` delivers one
                    // message.
                    shadowOf(dialog.webView).getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(page));
                }
                // Passing true means settle waits only the fixed SETTLE_MS.
                settle(new boolean[] {true});
                continue;
            }
            // Arguments become plain maps, lists and scalars, and JSON null becomes Java null,
            // rather than org.json objects.
            Object args = parts.length > 2 ? fromJson(new JSONTokener(parts[2]).nextValue()) : null;
            System.out.println("-> " + parts[0] + " " + parts[1] + (args != null ? " " + parts[2] : ""));
            // A one-element array because the anonymous Result can only capture effectively final
            // locals.
            boolean[] answered = {false};
            activity.engine.send(parts[0], parts[1], args, new MethodChannel.Result() {
                @Override
                public void notImplemented() {
                    answer("not implemented");
                }

                @Override
                public void success(Object result) {
                    answer("ok: " + show(result));
                }

                @Override
                public void error(String code, String message, Object details) {
                    answer("error " + code + ": " + message);
                }

                // All three callbacks go through here, so any kind of reply marks the call
                // answered.
                private void answer(String text) {
                    System.out.println("<- " + text);
                    answered[0] = true;
                }
            });
            settle(answered);
            // A call that opened the verification page stays unanswered until a later `page` line
            // ends the session.
            if (!answered[0]) {
                System.out.println(pageShowing() ? "   (page shown; a `page` line answers)" : "<- no answer");
            }
        }
    }

    // Worker threads answer through the main looper; give them time, then let events settle.
    private static void settle(boolean[] answered) throws InterruptedException {
        // Runs at least SETTLE_MS, then keeps going while there is neither an answer nor a page,
        // up to 20 s; an answer at 200 ms still waits the full 1500 ms.
        for (long waited = 0; waited < SETTLE_MS || (!answered[0] && !pageShowing() && waited < 20_000); waited += 50) {
            // idleFor runs due main-looper tasks on the shadow clock, and the sleep gives real
            // worker threads time to post their replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static boolean pageShowing() {
        return ShadowDialog.getLatestDialog() instanceof VerificationDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    private static Object fromJson(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // LinkedHashMap keeps the keys in the order the JSONObject iterates them.
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(fromJson(((JSONArray) value).get(i)));
            }
            return list;
        }
        // Other leaves such as strings, numbers and booleans pass through unchanged.
        return value == JSONObject.NULL ? null : value;
    }

    private static String show(Object value) {
        // wrap renders maps, lists and arrays as JSON text; when it returns null the value is
        // printed with String.valueOf.
        Object json = JSONObject.wrap(value);
        return json == null ? String.valueOf(value) : json.toString();
    }
}
