// Stand-in for media3's DecoderCounters (short name kept).
package O0;

public final class c {
    /** rendered, skipped, dropped and max consecutive dropped output buffers */
    public int e, f, g, i;
}
