// Project DataSource: reads uri through CryptoNative's player stream, decrypting with the hex key (null = plain bytes).
package app.bridge;

import com.example.wuhuaguo_shortplay.CryptoNative;

import android.net.Uri;

import androidx.media3.datasource.DataSource;

import java.io.IOException;

public final class CryptoDataSource implements DataSource {
    public final String uri;
    public final String key;
    private long handle;

    public CryptoDataSource(String uri, String key) {
        this.uri = uri;
        this.key = key;
    }

    /** The opened Uri ("crypto://" + uri in mode 1) only names the stream; the bytes come from uri. */
    @Override
    public long open(Uri dataUri, long position) throws IOException {
        CryptoNative.INSTANCE.ensureInit();
        long h = CryptoNative.nativePlayerStreamOpen(uri, key);
        if (h == 0L) {
            throw new IOException("crypto stream open failed: " + uri);
        }
        handle = h;
        if (position > 0 && CryptoNative.nativePlayerStreamSeek(h, position) < 0) {
            close();
            throw new IOException("crypto stream seek failed: " + position);
        }
        long size = CryptoNative.nativePlayerStreamSize(h);
        return size < 0 ? -1 : size - position;
    }

    /** The native read fills from index 0, so an offset read goes through a scratch array. */
    @Override
    public int read(byte[] buffer, int offset, int length) {
        if (length == 0) {
            return 0;
        }
        byte[] target = offset == 0 ? buffer : new byte[length];
        int n = CryptoNative.nativePlayerStreamRead(handle, target, length);
        if (n <= 0) {
            return -1;
        }
        if (target != buffer) {
            System.arraycopy(target, 0, buffer, offset, n);
        }
        return n;
    }

    @Override
    public void close() {
        if (handle != 0L) {
            CryptoNative.nativePlayerStreamClose(handle);
            handle = 0L;
        }
    }
}
