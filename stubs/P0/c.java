// Stand-in for media3's AnalyticsListener (short name kept).
package P0;

public interface c {
    /** onDroppedVideoFrames */
    default void c(int droppedFrames, long elapsedMs, a_2 eventTime) {
    }

    /** onAudioDecoderInitialized */
    default void e(a_2 eventTime, String decoderName, long initializationDurationMs) {
    }

    /** onVideoDisabled */
    default void i(a_2 eventTime, O0.c decoderCounters) {
    }

    /** onVideoDecoderInitialized */
    default void k(a_2 eventTime, String decoderName, long initializationDurationMs) {
    }

    /** onVideoFrameProcessingOffset */
    default void l(int frameCount, long totalProcessingOffsetUs, a_2 eventTime) {
    }
}
