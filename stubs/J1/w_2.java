// Stand-in for media3's ExoPlayerImplInternal.PlaybackInfoUpdate (short name kept).
package J1;

public final class w_2 {
    public final O0.e0_2 a;
    /** operationAcks */
    public int b;

    public w_2(O0.e0_2 playbackInfo) {
        a = playbackInfo;
    }

    /** incrementPendingOperationAcks */
    public void c(int acks) {
        b += acks;
    }
}
