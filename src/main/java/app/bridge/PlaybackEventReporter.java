/*
 * Turns Media3 player callbacks into named events for an EventLogger, each built on a
 * PlayerStateSnapshot map of eventTime with event fields added. The Ref holders passed in carry
 * state between callbacks: bufferState keeps when buffering began, and firstFrameState records
 * that first_frame was sent. The creator of these holders decides whether that state is shared or
 * reset. MapsKt.plus lets the added fields override snapshot keys with the same name.
 */
package app.bridge;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

import H0.J_2;
import androidx.media3.common.Player;

import app.support.PlayerStateSnapshot;

import android.os.SystemClock;

import java.util.Map;

import O0.E_2;

/**
 * 播放事件监听：把 Media3 的关键播放事件通过 EventLogger 输出为结构化事件：
 * - first_frame：从 startTimeMs 到第一帧渲染的耗时。
 * - buffer_start/buffer_end：缓冲开始与缓冲时长。
 * - ready：进入可播放状态的信号。
 * - error_context：错误发生时的状态快照。
 *
 * error_context 只记录错误码、错误名与原因类名，不输出异常 message。
 */
public final class PlaybackEventReporter implements Player.Listener {
    public final Ref.ObjectRef bufferState;
    public final EventLogger logger;
    public final E_2 eventTime;
    public final Ref.BooleanRef firstFrameState;
    public final long startTimeMs;

    /**
     * @param startTimeMs 计算“首帧耗时”的起点。
     * @param firstFrameState 保证首帧只上报一次。
     */
    public PlaybackEventReporter(Ref.ObjectRef bufferState, EventLogger logger, E_2 eventTime, Ref.BooleanRef firstFrameState, long startTimeMs) {
        this.bufferState = bufferState;
        this.logger = logger;
        this.eventTime = eventTime;
        this.firstFrameState = firstFrameState;
        this.startTimeMs = startTimeMs;
    }

    @Override
    public void onPlayerError(J_2 error) {
        Map<String, Object> base = PlayerStateSnapshot.buildStateMap(eventTime);
        // causeClass is an empty string when the error has no cause.
        Map<String, Object> extra = MapsKt.mapOf(new Pair("errorCode", error.X), new Pair("errorName", error.a()), new Pair("causeClass", error.getCause() != null ? error.getCause().getClass().getName() : ""));
        logger.invoke("error_context", MapsKt.plus(base, extra));
    }

    @Override
    public void onRenderedFirstFrame() {
        // 仅上报一次：首帧耗时 = 当前时钟 - startTimeMs。
        Ref.BooleanRef firstFrame = this.firstFrameState;
        if (firstFrame.element) {
            return;
        }
        firstFrame.element = true;
        Map<String, Object> base = PlayerStateSnapshot.buildStateMap(this.eventTime);
        // startTimeMs must be on the SystemClock.elapsedRealtime() scale: a start of 10000 and a
        // first frame at 10450 give durationMs 450.
        long durationMs = SystemClock.elapsedRealtime() - this.startTimeMs;
        this.logger.invoke("first_frame", MapsKt.plus(base, MapsKt.mapOf(new Pair("durationMs", Long.valueOf(durationMs)))));
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        long now = SystemClock.elapsedRealtime();
        E_2 eventTime = this.eventTime;
        EventLogger eventLogger = this.logger;
        Ref.ObjectRef bufferStart = this.bufferState;
        // State 2 is Player.STATE_BUFFERING. buffer_start is logged on every such report, while
        // the stored start keeps the first timestamp.
        if (playbackState == 2) {
            // 仅记录“首次进入缓冲”的时间戳。
            if (bufferStart.element == null) {
                bufferStart.element = Long.valueOf(now);
            }
            eventLogger.invoke("buffer_start", PlayerStateSnapshot.buildStateMap(eventTime));
            return;
        }
        // Any other state closes the buffering span, including idle and ended, not only ready. For
        // example, a start of 5000 and now of 5300 log buffer_end with 300 ms, and the start is
        // then cleared.
        Long start = (Long) bufferStart.element;
        if (start != null) {
            // 只有记录过缓冲起点时才产出 buffer_end。
            long longValue = start.longValue();
            Map<String, Object> base2 = PlayerStateSnapshot.buildStateMap(eventTime);
            eventLogger.invoke("buffer_end", MapsKt.plus(base2, MapsKt.mapOf(new Pair("durationMs", Long.valueOf(now - longValue)))));
        }
        bufferStart.element = null;
        // State 3 is Player.STATE_READY.
        if (playbackState == 3) {
            eventLogger.invoke("ready", PlayerStateSnapshot.buildStateMap(eventTime));
        }
    }
}
