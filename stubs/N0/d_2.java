// Stand-in for androidx.media3.decoder.Decoder (short name kept from the shrunk build; generics erased).
package N0;

public interface d_2 {
    // setOutputStartTimeUs
    void a(long outputStartTimeUs);

    // queueInputBuffer
    void c(Object inputBuffer) throws e_2;

    // dequeueInputBuffer
    Object e() throws e_2;

    void flush();

    // dequeueOutputBuffer
    Object d() throws e_2;

    void release();
}
