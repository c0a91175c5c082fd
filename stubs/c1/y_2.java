// Stand-in for media3's SeekMap (short name kept).
package c1;

public interface y_2 {
    /** isSeekable */
    boolean c();

    /** getSeekPoints */
    x_2 e(long timeUs);

    /** getDurationUs */
    long g();
}
