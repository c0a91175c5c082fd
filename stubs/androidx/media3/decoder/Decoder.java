// Stand-in for media3's Decoder (generics erased).
package androidx.media3.decoder;

/**
 * Lacks the getName method of media3's Decoder.
 */
public interface Decoder {
    void setOutputStartTimeUs(long outputStartTimeUs);

    void queueInputBuffer(Object inputBuffer) throws DecoderException;

    Object dequeueInputBuffer() throws DecoderException;

    void flush();

    Object dequeueOutputBuffer() throws DecoderException;

    void release();
}
