package com.example.wuhuaguo_shortplay;

import androidx.annotation.Keep;

import java.io.IOException;

/**
 * Input stream for the ByteVC2 demuxer; every method forwards to the
 * {@code nativePlayerStream*} functions of {@code CryptoNative}.
 */
@Keep
public final class Bytevc2Input implements AutoCloseable {

        private long position;
        private long handle;

        public Bytevc2Input(final String source, final String key) throws IOException {
            CryptoNative.INSTANCE.ensureInit();
            final long streamHandle = CryptoNative.nativePlayerStreamOpen(source, key);
            // Zero means the native open failed. close() also uses zero to mark an already-closed
            // stream.
            if (streamHandle == 0L) {
                throw new IOException("ByteVC2 stream open failed");
            } else {
                this.handle = streamHandle;
            }
        }

        @Override
        public void close() {
            long handle = this.handle;
            // Resetting handle to zero makes a second close() do nothing.
            if (handle != 0L) {
                CryptoNative.nativePlayerStreamClose(handle);
                this.handle = 0L;
            }
        }

        // Reads up to len bytes into b and advances the position by the bytes read.
        public int read(final byte[] b, final int len) {
            final int bytesRead = CryptoNative.nativePlayerStreamRead(this.handle, b, len);
            // Zero or negative results, meaning end of stream or an error, are returned unchanged
            // and leave position as it was.
            if (bytesRead > 0) {
                this.position += bytesRead;
            }

            return bytesRead;
        }

        // whence: 0 = from start, 1 = from the current position, 2 = from the end;
        // 0x10000 only returns the stream size. Returns the new position, or a
        // negative value on failure.
        public long seek(long offset, int whence) {
            if (whence == 0x10000) {
                return CryptoNative.nativePlayerStreamSize(this.handle);
            }
            // Only the low two bits choose the origin, and origin 3 returns -1. Example: whence 1,
            // position 100, offset -40 seeks to 60.
            int origin = whence & 0x3;
            if (origin != 0) {
                long base;
                switch (origin) {
                    case 1:
                        base = this.position;
                        break;
                    case 2:
                        base = CryptoNative.nativePlayerStreamSize(this.handle);
                        break;
                    default:
                        return -1L;
                }
                offset += base;
            }
            long newPosition = CryptoNative.nativePlayerStreamSeek(this.handle, offset);
            if (newPosition >= 0L) {
                this.position = newPosition;
            }
            return newPosition;
        }
}
