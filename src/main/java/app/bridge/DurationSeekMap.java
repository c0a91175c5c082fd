/*
 * Gives Media3 an extractor seek map that knows only a duration: every requested time maps to byte
 * position 0, so a seek restarts reading from the beginning of the stream.
 */
package app.bridge;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

/**
 * 只提供时长的 seek 映射：getDurationUs() 返回构造时给定的时长，isSeekable() 在时长已知时为 true。
 * 注意：这里不提供真正的 seek 索引，getSeekPoints() 返回的两个 seek 点相同（给定时间、位置 0）。
 */
public final class DurationSeekMap implements SeekMap {
    public final long durationUs;

    public DurationSeekMap(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public final boolean isSeekable() {
        // -9223372036854775807L 表示时长未知
        return this.durationUs != -9223372036854775807L;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        SeekPoint point = new SeekPoint(timeUs, 0L);
        return new SeekPoints(point, point);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
