// Stand-in for media3's AnalyticsListener, with the callbacks the app implements (arguments in the shrunk build's order).
package androidx.media3.exoplayer.analytics;

import P0.a_2;

public interface AnalyticsListener {
    default void onDroppedVideoFrames(int droppedFrames, long elapsedMs, a_2 eventTime) {
    }

    default void onAudioDecoderInitialized(a_2 eventTime, String decoderName, long initializationDurationMs) {
    }

    default void onVideoDisabled(a_2 eventTime, O0.c decoderCounters) {
    }

    default void onVideoDecoderInitialized(a_2 eventTime, String decoderName, long initializationDurationMs) {
    }

    default void onVideoFrameProcessingOffset(int frameCount, long totalProcessingOffsetUs, a_2 eventTime) {
    }
}
