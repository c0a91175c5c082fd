// Stand-in for media3's DataSource: a stream read from a byte offset.
package androidx.media3.datasource;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {
    /** Opens uri at position; returns the bytes left, or -1 when unknown. */
    long open(Uri uri, long position) throws IOException;

    /** Reads up to length bytes; -1 at the end of the stream. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
