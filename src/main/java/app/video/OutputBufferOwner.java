package app.video;

import app.bridge.ByteVc2Decoder;

import androidx.media3.decoder.VideoDecoderOutputBuffer;

/**
 * Takes back released output buffers for the decoder in target. The kind selects the decoder
 * type; kind 9 is ByteVc2Decoder.
 */
public final class OutputBufferOwner implements VideoDecoderOutputBuffer.Owner {
    public final int kind;
    public final Object target;

    public OutputBufferOwner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void releaseOutputBuffer(VideoDecoderOutputBuffer buffer) {
        switch (this.kind) {
            case 9:
                // Frees the native frame and returns the buffer to the decoder's pool.
                ((ByteVc2Decoder) this.target).releaseOutputBuffer(buffer);
                return;
            default:
                return;
        }
    }
}
