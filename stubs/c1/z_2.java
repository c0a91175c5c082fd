// Stand-in for media3's SeekPoint (short name kept).
package c1;

public final class z_2 {
    /** timeUs, position */
    public final long a, b;

    public z_2(long timeUs, long position) {
        a = timeUs;
        b = position;
    }
}
