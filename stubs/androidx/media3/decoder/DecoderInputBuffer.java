// Stand-in for androidx.media3.decoder.DecoderInputBuffer.
package androidx.media3.decoder;

import java.nio.ByteBuffer;

public class DecoderInputBuffer {
    // C.BUFFER_FLAG_END_OF_STREAM
    public static final int FLAG_END_OF_STREAM = 4;

    public final int bufferReplacementMode;
    public ByteBuffer data;
    public long timeUs;
    public int flags;

    // bufferReplacementMode: 2 = direct buffers, otherwise heap buffers.
    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    /** Grows data so that length more bytes fit, keeping what is written. */
    public void ensureSpaceForWrite(int length) {
        int position = this.data == null ? 0 : this.data.position();
        if (this.data != null && this.data.capacity() - position >= length) {
            return;
        }
        // With mode 0 this grows a heap buffer, while media3 throws InsufficientCapacityException
        // when replacement is disabled.
        int capacity = position + length;
        ByteBuffer grown = this.bufferReplacementMode == 2 ? ByteBuffer.allocateDirect(capacity) : ByteBuffer.allocate(capacity);
        if (this.data != null) {
            this.data.flip();
            grown.put(this.data);
        }
        this.data = grown;
    }

    public void addFlag(int flag) {
        this.flags |= flag;
    }

    public boolean isEndOfStream() {
        return (this.flags & FLAG_END_OF_STREAM) != 0;
    }

    public void clear() {
        this.flags = 0;
        this.timeUs = 0L;
        if (this.data != null) {
            this.data.clear();
        }
    }
}
