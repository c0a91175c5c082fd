package com.example.wuhuaguo_shortplay;

import static com.example.wuhuaguo_shortplay.MainActivityTest.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import mpv.Mpv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoStreamsTest {
    /**
     * KEY is the hex key both the test and the code under test use. WRONG differs only in its
     * first byte, which under CTR changes the whole keystream, so decryption yields different
     * bytes.
     */
    private static final String KEY = "000102030405060708090a0b0c0d0e0f";
    private static final String WRONG = "ff0102030405060708090a0b0c0d0e0f";

    /** ftyp (24 bytes), moov (100), mdat (8 + 1000). */
    private static byte[] mp4() {
        // The layout is an ftyp box at 0..23, a moov header at 24..31 with a zero body up to 123,
        // an mdat header at 124..131 and 1000 payload bytes at 132..1131, for 24 + 100 + 8 + 1000
        // = 1132 bytes.
        ByteBuffer b = ByteBuffer.allocate(1132);
        // The ftyp size of 24 is 4 (size) + 4 (type) + 4 (major brand) + 4 (minor version) + 8
        // (two compatible brands).
        b.putInt(24).put("ftypisom".getBytes()).putInt(0x200).put("isommp41".getBytes());
        // position(124) skips the moov body, which ByteBuffer.allocate leaves zero-filled.
        b.putInt(100).put("moov".getBytes()).position(124);
        b.putInt(1008).put("mdat".getBytes());
        // Each payload byte is the low 8 bits of its offset, so any slice shows where it came
        // from. For example, offset 300 holds 44.
        for (int i = 132; i < 1132; i++) {
            b.put((byte) i);
        }
        return b.array();
    }

    /**
     * CTR with NoPadding keeps the ciphertext length equal to the plaintext length, so offsets in
     * the encrypted data line up with offsets in the plaintext.
     */
    private static byte[] encrypt(byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(HexFormat.of().parseHex(KEY), "AES"), new IvParameterSpec(new byte[16]));
        return cipher.doFinal(plain);
    }

    /** Serves body at /v.mp4 on loopback, honouring "Range: bytes=N-". */
    private static HttpServer serve(byte[] body) throws Exception {
        // Port 0 lets the OS pick a free port, and url reads it back from the server address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v.mp4", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Every non-digit is stripped from the header, so "bytes=100-" gives 100. Only the
            // open-ended form is parsed correctly.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // A start at or past the end gets 416 with no body, signalled by a length of -1.
            if (from >= body.length) {
                exchange.sendResponseHeaders(416, -1);
            } else {
                if (range != null) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
                }
                // The body length is body.length - from, e.g. 1132 - 100 = 1032 for "bytes=100-".
                // The status is 206 only when a Range header was sent.
                exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
                exchange.getResponseBody().write(body, from, body.length - from);
            }
            // Closing the exchange ends the response; without it the client would keep waiting for
            // data.
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4";
    }

    @Test
    public void streamsDecryptFromAnyOffsetAndBytevc2InputSeeksByOrigin() throws Exception {
        byte[] plain = mp4();
        File file = File.createTempFile("video", ".enc");
        file.deleteOnExit();
        Files.write(file.toPath(), encrypt(plain));
        byte[] all = new byte[plain.length];
        // A plain path with the right key returns all 1132 bytes decrypted in one read.
        try (Bytevc2Input in = new Bytevc2Input(file.getPath(), KEY)) {
            assertEquals(plain.length, in.read(all, all.length));
            assertArrayEquals(plain, all);
        }
        try (Bytevc2Input in = new Bytevc2Input("file://" + file.getPath(), WRONG)) {
            in.read(all, all.length);
            assertFalse(Arrays.equals(plain, all));
        }
        // Opening a missing file answers a zero handle instead of throwing.
        assertEquals(0L, CryptoNative.nativePlayerStreamOpen(file.getPath() + ".missing", KEY));

        HttpServer server = serve(encrypt(plain));
        try (Bytevc2Input in = new Bytevc2Input(url(server), KEY)) {
            byte[] b = new byte[50];
            // Origin 0 is absolute, so seek(100, 0) lands at 100.
            assertEquals(100, in.seek(100, 0));
            assertEquals(50, in.read(b, 50));
            assertArrayEquals(Arrays.copyOfRange(plain, 100, 150), b);
            // Origin 1 is relative to the current position: after reading 50 bytes from 100 the
            // position is 150, and 150 - 40 = 110.
            assertEquals(110, in.seek(-40, 1));
            // Origin 2 is relative to the end, so seek(0, 2) answers the length 1132, and a read
            // there answers -1.
            assertEquals(plain.length, in.seek(0, 2));
            assertEquals(-1, in.read(b, 50));
            // 1132 - 5 = 1127. The next 5-byte read must return the last 5 plaintext bytes, which
            // needs a ranged request and decryption starting at that offset.
            assertEquals(plain.length - 5, in.seek(-5, 2));
            assertEquals(5, in.read(b, 5));
            assertArrayEquals(Arrays.copyOfRange(plain, plain.length - 5, plain.length), Arrays.copyOf(b, 5));
            // Origin 0x10000 answers the total length, 1132.
            assertEquals(plain.length, in.seek(0, 0x10000));
            // Any other origin, such as 3, answers -1.
            assertEquals(-1, in.seek(0, 3));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void prewarmCallsAnswerByteCountsAndCryptoUrlsReadThroughRegisteredHandle() throws Exception {
        byte[] plain = mp4();
        HttpServer server = serve(encrypt(plain));
        try {
            // setup() runs the activity lifecycle, so its channels are registered before any call.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            String url = url(server);
            String channel = "shortplay/crypto";
            // A wrong key makes prewarm fail instead of returning a count. An unknown path fails
            // the header-only prewarm, and an empty URL is refused as bad arguments.
            assertEquals("error PREWARM_FAILED", call(activity, channel, "prewarm", Map.of("url", url, "key", WRONG)));
            assertEquals("error PREWARM_FAILED", call(activity, channel, "prewarmHeaderOnly", Map.of("url", url.replace("v.mp4", "gone"))));
            assertEquals("error BAD_ARGS", call(activity, channel, "prewarmSeedMdat", Map.of("url", "")));
            // Header-only prewarm counts up to the mdat payload, 24 + 100 + 8 = 132. Full prewarm
            // counts all 1132 bytes, and seeding mdat, called without a key, counts its 1000
            // payload bytes.
            assertEquals("ok 132", call(activity, channel, "prewarmHeaderOnly", Map.of("url", url, "key", KEY)));
            assertEquals("ok 1132", call(activity, channel, "prewarm", Map.of("url", url, "key", KEY)));
            assertEquals("ok 1000", call(activity, channel, "prewarmSeedMdat", Map.of("url", url)));

            // A zero handle and a non-numeric handle are both refused.
            assertEquals("error BAD_HANDLE", call(activity, channel, "registerCryptoProtocol", Map.of("handle", 0)));
            assertEquals("error BAD_HANDLE", call(activity, channel, "registerCryptoProtocol", Map.of("handle", "abc")));
            // The number 12.7 is accepted, and the stream below opens under handle 12.
            assertEquals("ok true", call(activity, channel, "registerCryptoProtocol", Map.of("handle", 12.7)));
            Mpv.Stream stream = Mpv.open(12, "crypto://" + url);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            // The loop reads 256 bytes at a time until read answers 0 or less. The joined output
            // must equal the full plaintext.
            for (long r; (r = stream.read(buf, buf.length)) > 0; ) {
                out.write(buf, 0, (int) r);
            }
            stream.close();
            assertArrayEquals(plain, out.toByteArray());
        } finally {
            server.stop(0);
        }
    }
}
