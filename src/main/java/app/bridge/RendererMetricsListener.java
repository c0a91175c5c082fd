package app.bridge;

import app.support.PlayerStateSnapshot;

import P0.a_2;
import O0.E_2;

import k4.f;
import l4.u_2;
import F4.g_2;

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
public final class RendererMetricsListener implements P0.c {
    public final EventLogger logger;
    public final E_2 eventTime;

    public RendererMetricsListener(EventLogger logger, E_2 eventTime) {
        this.logger = logger;
        this.eventTime = eventTime;
    }

    @Override
    public void c(int droppedFrameCount, long elapsedMs, a_2 event) {
        Map<String, Object> base = PlayerStateSnapshot.buildStateMap(this.eventTime);
        Map<String, Object> extra = u_2.e(new f("count", Integer.valueOf(droppedFrameCount)), new f("durationMs", Long.valueOf(elapsedMs)));
        this.logger.invoke("dropped_frames", u_2.f(base, extra));
    }

    @Override
    public void e(a_2 event, String decoderName, long initializationDurationMs) {
        // Audio and video both log under "decoder" and differ only by track. Unlike the other
        // events, these carry no state snapshot.
        this.logger.invoke("decoder", u_2.e(new f("track", "audio"), new f("decoder", g_2.B(160, decoderName)), new f("durationMs", Long.valueOf(initializationDurationMs))));
    }

    @Override
    public void i(a_2 event, O0.c decoderCounters) {
        // 空同步块：与写入计数器的线程建立可见性后再读取字段。
        synchronized (decoderCounters) {
        }
        this.logger.invoke("video_counters", u_2.f(PlayerStateSnapshot.buildStateMap(this.eventTime), u_2.e(new f("rendered", Integer.valueOf(decoderCounters.e)), new f("dropped", Integer.valueOf(decoderCounters.g)), new f("skipped", Integer.valueOf(decoderCounters.f)), new f("maxConsecutiveDropped", Integer.valueOf(decoderCounters.i)))));
    }

    @Override
    public void k(a_2 event, String decoderName, long initializationDurationMs) {
        this.logger.invoke("decoder", u_2.e(new f("track", "video"), new f("decoder", g_2.B(160, decoderName)), new f("durationMs", Long.valueOf(initializationDurationMs))));
    }

    @Override
    public void l(int frameCount, long totalElapsedMs, a_2 event) {
        // Guards the division below. Zero or negative frame counts produce no event.
        if (frameCount <= 0) {
            return;
        }
        Map<String, Object> base = PlayerStateSnapshot.buildStateMap(this.eventTime);
        // Integer division truncates: a total of 1000 over 3 frames gives 333.
        Map<String, Object> extra = u_2.e(new f("frames", Integer.valueOf(frameCount)), new f("averageOffsetUs", Long.valueOf(totalElapsedMs / frameCount)));
        this.logger.invoke("video_processing", u_2.f(base, extra));
    }
}
