// Stands in for libmpv's stream callbacks (mpv_stream_cb_add_ro, mpv/stream_cb.h): a protocol table per mpv handle; loading a URL opens it through the opener of its protocol.
package mpv;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Mpv {
    /** An opened stream: mpv_stream_cb_info's read_fn and close_fn. */
    public interface Stream {
        /** Bytes read into buf, 0 at the end. */
        long read(byte[] buf, int nbytes);

        void close();
    }

    /** mpv_stream_cb_open_ro_fn: opens the whole URL. */
    public interface Opener {
        Stream open(String uri) throws IOException;
    }

    private static final Map<Long, Map<String, Opener>> PROTOCOLS = new ConcurrentHashMap<>();

    /** Adds protocol to handle's table; 0 is MPV_ERROR_SUCCESS. */
    public static int streamCbAddRo(long handle, String protocol, Opener opener) {
        PROTOCOLS.computeIfAbsent(handle, h -> new ConcurrentHashMap<>()).put(protocol, opener);
        return 0;
    }

    /** What the player on handle does to load url. */
    public static Stream open(long handle, String url) throws IOException {
        int end = url.indexOf("://");
        Opener opener = end < 0 ? null : PROTOCOLS.getOrDefault(handle, Map.of()).get(url.substring(0, end));
        if (opener == null) {
            throw new IOException("loading failed: no protocol for " + url);
        }
        return opener.open(url);
    }
}
