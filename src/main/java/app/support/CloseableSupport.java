// Closes a resource after its block ended; a close failure is added to the block's own failure as suppressed.
package app.support;

import java.io.Closeable;
import java.io.IOException;

public final class CloseableSupport {
    public static void close(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
            cause.addSuppressed(e);
        }
    }
}
