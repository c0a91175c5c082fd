/*
 * Logs Media3 analytics callbacks about decoders and video rendering through an EventLogger, one
 * event per callback. Most events merge a PlayerStateSnapshot of the fixed eventTime with the
 * callback's values. The two decoder events carry only track, name and duration, without the
 * snapshot.
 */
package app.bridge;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import app.support.PlayerStateSnapshot;

import P0.a_2;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import O0.E_2;


import java.util.Map;

/**
 * 渲染指标监听：在解码/渲染链路层面收集指标并输出结构化事件。
 *
 * 事件语义：
 * - dropped_frames：丢帧数量及对应时长。
 * - video_counters：解码计数器中的 rendered/dropped/skipped/maxConsecutiveDropped。
 * - decoder：音频或视频解码器名称（截取前 160 个字符）及初始化耗时。
 * - video_processing：帧数及平均偏移（总偏移 / 帧数）。
 */
public final class RendererMetricsListener implements AnalyticsListener {
    public final EventLogger logger;
    public final E_2 eventTime;

    public RendererMetricsListener(EventLogger logger, E_2 eventTime) {
        this.logger = logger;
        this.eventTime = eventTime;
    }

    @Override
    public void onDroppedVideoFrames(int droppedFrameCount, long elapsedMs, a_2 event) {
        Map<String, Object> base = PlayerStateSnapshot.buildStateMap(this.eventTime);
        Map<String, Object> extra = MapsKt.mapOf(new Pair("count", Integer.valueOf(droppedFrameCount)), new Pair("durationMs", Long.valueOf(elapsedMs)));
        this.logger.invoke("dropped_frames", MapsKt.plus(base, extra));
    }

    @Override
    public void onAudioDecoderInitialized(a_2 event, String decoderName, long initializationDurationMs) {
        // take(160) keeps names of up to 160 characters whole and cuts longer ones to 160.
        this.logger.invoke("decoder", MapsKt.mapOf(new Pair("track", "audio"), new Pair("decoder", StringsKt.take(decoderName, 160)), new Pair("durationMs", Long.valueOf(initializationDurationMs))));
    }

    @Override
    public void onVideoDisabled(a_2 event, O0.c decoderCounters) {
        // 空同步块：与写入计数器的线程建立可见性后再读取字段。
        synchronized (decoderCounters) {
        }
        // The counters are read once, in onVideoDisabled, with the values current at that call.
        this.logger.invoke("video_counters", MapsKt.plus(PlayerStateSnapshot.buildStateMap(this.eventTime), MapsKt.mapOf(new Pair("rendered", Integer.valueOf(decoderCounters.e)), new Pair("dropped", Integer.valueOf(decoderCounters.g)), new Pair("skipped", Integer.valueOf(decoderCounters.f)), new Pair("maxConsecutiveDropped", Integer.valueOf(decoderCounters.i)))));
    }

    @Override
    public void onVideoDecoderInitialized(a_2 event, String decoderName, long initializationDurationMs) {
        this.logger.invoke("decoder", MapsKt.mapOf(new Pair("track", "video"), new Pair("decoder", StringsKt.take(decoderName, 160)), new Pair("durationMs", Long.valueOf(initializationDurationMs))));
    }

    @Override
    public void onVideoFrameProcessingOffset(int frameCount, long totalElapsedMs, a_2 event) {
        // Skipping zero or negative counts keeps the division below from dividing by zero.
        if (frameCount <= 0) {
            return;
        }
        Map<String, Object> base = PlayerStateSnapshot.buildStateMap(this.eventTime);
        // Integer division truncates: totalElapsedMs of 1000 over 3 frames logs 333.
        Map<String, Object> extra = MapsKt.mapOf(new Pair("frames", Integer.valueOf(frameCount)), new Pair("averageOffsetUs", Long.valueOf(totalElapsedMs / frameCount)));
        this.logger.invoke("video_processing", MapsKt.plus(base, extra));
    }
}
