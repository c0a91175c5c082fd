package app.bridge;

import c1.y_2;
import c1.x_2;
import c1.z_2;

/**
 * 只提供时长的 seek 映射：g() 返回构造时给定的时长，c() 在时长已知时为 true。
 * 注意：这里不提供真正的 seek 索引，e() 返回的两个 seek 点相同（给定时间、位置 0）。
 */
public final class DurationSeekMap implements y_2 {
    public final long durationUs;

    public DurationSeekMap(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public final boolean c() {
        // -9223372036854775807L 表示时长未知
        return this.durationUs != -9223372036854775807L;
    }

    /**
     * Every time maps to position 0, and the same point is returned as both neighbours.
     */
    @Override
    public final x_2 e(long timeUs) {
        z_2 point = new z_2(timeUs, 0L);
        return new x_2(point, point);
    }

    @Override
    public final long g() {
        return this.durationUs;
    }
}
