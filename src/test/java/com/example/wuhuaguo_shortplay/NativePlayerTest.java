/*
 * Tests the native player channel and its event stream. start builds the activity, adds a
 * ShortplayPlugin to its engine and collects every event map. create opens a player over an
 * AES-CTR encrypted sample, and settle advances the main looper in 50 ms steps while waiting on
 * player work, so event sequences such as created, playbackReady, position and error can be
 * asserted per player id. The tests cover play, pause and dispose, seeking with buffering and
 * diagnostic snapshots, rate and volume, wrong-key and missing-file errors, id allocation, unknown
 * ids, keep-screen-on, cancelling the listener and error-code categories.
 */
package com.example.wuhuaguo_shortplay;

import static com.example.wuhuaguo_shortplay.MainActivityTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;

import app.bridge.PlayerInstance;
import app.bridge.ShortplayPlugin;
import app.support.PlayerStateSnapshot;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NativePlayerTest {
    /**
     * KEY matches the key sample encrypts with, so a player given KEY decrypts correctly.
     */
    static final String CH = "shortplay/native_player", EV = CH + "/events", KEY = "000102030405060708090a0b0c0d0e0f";
    /**
     * These are the keys a state snapshot carries. They are compared as lists, so their order
     * matters.
     */
    static final List<String> SNAPSHOT = List.of("positionMs", "bufferedMs", "codec", "mime", "width", "height", "playing", "playWhenReady", "volume");
    /**
     * Events from every player are appended here in arrival order, and values filters them by
     * player and type.
     */
    final List<Map<String, Object>> events = new ArrayList<>();
    final ShortplayPlugin plugin = new ShortplayPlugin();
    MainActivity activity;

    @Before
    @SuppressWarnings("unchecked")
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.engine.add(plugin);
        // The listener is registered before any create, so the created events are captured.
        activity.engine.listen(EV, null, e -> events.add((Map<String, Object>) e));
    }

    /** An MP4-shaped file (first box ftyp), AES-CTR encrypted with key and a zero IV. */
    static String sample(String key) throws Exception {
        byte[] plain = new byte[4096];
        // Only the first 12 bytes are set, a 24-byte ftyp box header with the isom brand; the rest
        // of the 4096 bytes are zero.
        System.arraycopy(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'}, 0, plain, 0, 12);
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        // The zero IV and CTR mode keep the file the same length as the plaintext, 4096 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(HexFormat.of().parseHex(key), "AES"), new IvParameterSpec(new byte[16]));
        File file = File.createTempFile("sample", ".mp4");
        file.deleteOnExit();
        Files.write(file.toPath(), cipher.doFinal(plain));
        return file.getPath();
    }

    String create(String url, String key, String codec) throws Exception {
        // The codec string is passed unchanged. A later test shows BVC2, h264 and bytevc2 are all
        // accepted, the last with an empty key.
        return call(activity, CH, "create", Map.of("cdnUrl", url, "keyHex", key, "codec", codec));
    }

    /** Lets the playback threads answer every pending operation, then moves the main clock on by ms. */
    void settle(long ms) throws InterruptedException {
        // Each step idles the looper, then waits up to 400 times 5 ms while any player's H is
        // nonzero, then advances 50 ms unless it is the last step. settle(0) runs one step with no
        // clock move, and settle(1000) runs 21 steps and advances 1000 ms.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long t = 0; t <= ms; t += 50) {
            main.idle();
            for (int i = 0; i < 400 && plugin.players.values().stream().anyMatch(p -> p.player.H != 0); i++) {
                Thread.sleep(5);
                main.idle();
            }
            if (t < ms) {
                main.idleFor(Duration.ofMillis(50));
            }
        }
    }

    List<Object> values(int id, String type) {
        // playerId is compared with equals against a boxed int, so an event carrying a Long id
        // would never match.
        return events.stream().filter(e -> e.get("playerId").equals(id) && e.get("type").equals(type)).map(e -> e.get("value")).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> diagnostic(String event) {
        // This returns the data map of player 1's first diagnostic with that event name; get
        // throws if there is none.
        return (Map<String, Object>) values(1, "diagnostic").stream().map(v -> (Map<String, Object>) v).filter(v -> v.get("event").equals(event)).findFirst().get().get("data");
    }

    @Test
    public void cryptoPlayerGetsReadyPlaysPausesAndDisposes() throws Exception {
        // The reply comes back synchronously with id 1 and texture id -1. The created event for
        // the first player carries 0.
        assertEquals("ok {playerId=1, textureId=-1}", create(sample(KEY), KEY, "h264"));
        settle(0);
        assertEquals(List.of(0L), values(1, "created"));
        // Ready goes from false to true, and the duration reported is Long.MIN_VALUE + 1.
        assertEquals(List.of(false, true), values(1, "playbackReady"));
        assertEquals(List.of(-9223372036854775807L), values(1, "duration"));

        events.clear();
        assertEquals("ok null", call(activity, CH, "play", Map.of("id", 1)));
        settle(1000);
        assertEquals(List.of(true), values(1, "playing"));
        // Over the 1000 ms settle, positions arrive at 0, 500 and 1000, one every 500 ms of
        // main-clock time while playing.
        assertEquals(List.of(0L, 500L, 1000L), values(1, "position"));

        events.clear();
        call(activity, CH, "pause", Map.of("id", 1));
        settle(1000);
        assertEquals(List.of(false), values(1, "playing"));
        // After pause, no positions are sent.
        assertEquals(List.of(), values(1, "position"));

        PlayerInstance instance = plugin.players.get(1);
        assertEquals("ok null", call(activity, CH, "dispose", Map.of("id", 1)));
        // The test waits up to two seconds for that thread to end before checking it.
        instance.player.l.g0.getThread().join(2000);
        assertFalse(plugin.players.containsKey(1) || instance.player.l.g0.getThread().isAlive());
        assertTrue(instance.player.Z);
        assertFalse(instance.surface.isValid());
        assertTrue(instance.textureEntry.released);
        // Disposing an id that is already gone still answers null.
        assertEquals("ok null", call(activity, CH, "dispose", Map.of("id", 1)));
    }

    @Test
    public void seekBuffersThenIsReadyAtTheNewPositionAndDiagnosticsCarryTheSnapshot() throws Exception {
        create(sample(KEY), KEY, "h264");
        settle(0);
        call(activity, CH, "play", Map.of("id", 1));
        settle(500);
        events.clear();
        call(activity, CH, "seek", Map.of("id", 1, "positionMs", 5000));
        settle(0);
        // The seek produces buffering true then false, ready false then true, and playing false
        // then true. The first position after the seek is 5000.
        assertEquals(List.of(true, false), values(1, "buffering"));
        assertEquals(List.of(false, true), values(1, "playbackReady"));
        assertEquals(List.of(false, true), values(1, "playing"));
        assertEquals(5000L, values(1, "position").get(0));
        Map<String, Object> start = diagnostic("buffer_start"), end = diagnostic("buffer_end"), ready = diagnostic("ready");
        assertEquals(SNAPSHOT, new ArrayList<>(start.keySet()));
        // The buffer_start snapshot at 5000 ms shows playing false while playWhenReady is true,
        // and volume 1.0.
        assertEquals(List.of(5000L, false, true, 1.0f), List.of(start.get("positionMs"), start.get("playing"), start.get("playWhenReady"), start.get("volume")));
        // buffer_end carries the snapshot keys plus durationMs, and its key order is not checked.
        assertTrue(end.keySet().containsAll(SNAPSHOT) && end.containsKey("durationMs"));
        assertEquals(SNAPSHOT, new ArrayList<>(ready.keySet()));
        assertEquals(true, ready.get("playing"));
    }

    @Test
    public void rateAndVolumeChangeTheSnapshotAndEqualValuesSendNothing() throws Exception {
        create(sample(KEY), KEY, "h264");
        settle(0);
        call(activity, CH, "play", Map.of("id", 1));
        settle(0);
        events.clear();
        O0.E_2 player = plugin.players.get(1).player;
        call(activity, CH, "setRate", Map.of("id", 1, "rate", 2.0));
        // Right after a changed rate, H is 1. At rate 2.0 each 500 ms of clock moves media 1000
        // ms, giving positions 1000 and 2000.
        assertEquals(1, player.H);
        settle(1000);
        assertEquals(List.of(1000L, 2000L), values(1, "position"));
        call(activity, CH, "setRate", Map.of("id", 1, "rate", 2));
        // The integer 2 equals the current rate 2.0, so nothing is sent and H stays 0.
        assertEquals(0, player.H);

        call(activity, CH, "setVolume", Map.of("id", 1, "volume", 0.5));
        assertEquals(0.5f, PlayerStateSnapshot.buildStateMap(player).get("volume"));
        call(activity, CH, "setVolume", Map.of("id", 1, "volume", 3));
        // Volume 3 is clamped to 1.0.
        assertEquals(1.0f, PlayerStateSnapshot.buildStateMap(player).get("volume"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void wrongKeyIsOneDecodingErrorAndMissingFileANetworkError() throws Exception {
        // Player 1 gets the wrong key, and player 2 a path that does not exist.
        create(sample(KEY), "ffeeddccbbaa99887766554433221100", "h264");
        create("/no/such/sample.mp4", KEY, "h264");
        settle(0);
        // Seeking player 1 after its failure still leaves exactly one error.
        call(activity, CH, "seek", Map.of("id", 1, "positionMs", 0));
        settle(0);
        List<Object> wrongKey = values(1, "error"), missing = values(2, "error");
        assertEquals(1, wrongKey.size());
        // The wrong key gives code 4005 in the decoding category, and that player never becomes
        // ready.
        assertEquals(List.of(4005, "decoding"), List.of(((Map<String, Object>) wrongKey.get(0)).get("code"), ((Map<String, Object>) wrongKey.get(0)).get("category")));
        assertFalse(values(1, "playbackReady").contains(true));
        assertEquals(1, missing.size());
        assertEquals(List.of(2000, "network"), List.of(((Map<String, Object>) missing.get(0)).get("code"), ((Map<String, Object>) missing.get(0)).get("category")));
        // The missing file also emits an error_context diagnostic holding the snapshot keys and
        // errorCode 2000.
        Map<String, Object> context = (Map<String, Object>) ((Map<String, Object>) values(2, "diagnostic").stream().filter(v -> ((Map<String, Object>) v).get("event").equals("error_context")).findFirst().get()).get("data");
        assertTrue(context.keySet().containsAll(SNAPSHOT) && context.get("errorCode").equals(2000));
    }

    @Test
    public void createInEachModeAnswersIncreasingIdsThenCreatedWithTheTexture() throws Exception {
        String path = sample(KEY);
        // Ids are handed out 1, 2, 3 in order whatever the codec, and created then reports 0, 1
        // and 2 in the same order.
        assertEquals("ok {playerId=1, textureId=-1}", create(path, KEY, "BVC2"));
        assertEquals("ok {playerId=2, textureId=-1}", create(path, KEY, "h264"));
        assertEquals("ok {playerId=3, textureId=-1}", create(path, "", "bytevc2"));
        settle(0);
        assertEquals(List.of(List.of(0L), List.of(1L), List.of(2L)), List.of(values(1, "created"), values(2, "created"), values(3, "created")));
    }

    @Test
    public void unknownIdsAnswerNullAndPluginCallsWithoutPlayer() throws Exception {
        for (String method : List.of("play", "pause", "seek", "setRate", "setVolume", "dispose")) {
            // Each method answers null for id 9. The map carries every argument any of them reads.
            assertEquals(method, "ok null", call(activity, CH, method, Map.of("id", 9, "positionMs", 1, "rate", 2, "volume", 0.5)));
        }
        // The answer follows Bytevc2Native.AVAILABLE rather than a fixed value.
        assertEquals("ok " + Bytevc2Native.AVAILABLE, call(activity, CH, "supportsBytevc2", null));
        call(activity, CH, "setKeepScreenOn", Map.of("on", true));
        // The window flag is checked only after the main looper has run.
        settle(0);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        call(activity, CH, "setKeepScreenOn", Map.of("on", false));
        settle(0);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void cancellingTheEventChannelStopsDeliveryAndListeningResumesIt() throws Exception {
        create(sample(KEY), KEY, "h264");
        settle(0);
        // After cancel, playing produces no events at all. Listening again restores delivery for
        // later changes such as pause.
        activity.engine.cancel(EV, null);
        events.clear();
        call(activity, CH, "play", Map.of("id", 1));
        settle(500);
        assertEquals(List.of(), events);
        activity.engine.listen(EV, null, e -> events.add((Map<String, Object>) e));
        call(activity, CH, "pause", Map.of("id", 1));
        settle(0);
        assertEquals(List.of(false), values(1, "playing"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void errorCodesMapToCategoriesByThousands() throws Exception {
        // The codes are pairs on each side of the thousand boundaries: 2xxx maps to network, 3xxx
        // to format, 4xxx to decoding, and 1999 and 5000 fall outside and map to playback.
        int[] codes = {1999, 2000, 2999, 3000, 3999, 4000, 4999, 5000};
        for (int code : codes) {
            // sendError is static and takes the plugin, so no player with id 1 needs to exist.
            ShortplayPlugin.sendError(plugin, 1, code, "NAME", "m", null);
        }
        settle(0);
        assertEquals(List.of("playback", "network", "network", "format", "format", "decoding", "decoding", "playback"),
                values(1, "error").stream().map(v -> ((Map<String, Object>) v).get("category")).collect(Collectors.toList()));
    }
}
