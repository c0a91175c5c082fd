// Stand-in for androidx.media3.decoder.VideoDecoderOutputBuffer (format typed as the shrunk build's H0.p_2, decoderPrivate a long).
package androidx.media3.decoder;

import H0.p_2;

import java.nio.ByteBuffer;

public class VideoDecoderOutputBuffer {
    // DecoderOutputBuffer.Owner: takes back a buffer its user has released.
    public interface Owner {
        void releaseOutputBuffer(VideoDecoderOutputBuffer buffer);
    }

    private final Owner owner;
    public long timeUs;
    public int flags;
    public int mode;
    public long decoderPrivate;
    public p_2 format;
    public ByteBuffer supplementalData;

    public VideoDecoderOutputBuffer(Owner owner) {
        this.owner = owner;
    }

    // mode 1 = VIDEO_OUTPUT_MODE_SURFACE_YUV
    public void init(long timeUs, int mode, ByteBuffer supplementalData) {
        this.timeUs = timeUs;
        this.mode = mode;
        this.supplementalData = supplementalData;
    }

    public void addFlag(int flag) {
        this.flags |= flag;
    }

    // C.BUFFER_FLAG_END_OF_STREAM = 4
    public boolean isEndOfStream() {
        return (this.flags & 4) != 0;
    }

    public void clear() {
        this.flags = 0;
    }

    public void release() {
        this.owner.releaseOutputBuffer(this);
    }
}
