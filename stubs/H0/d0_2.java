// Stand-in for media3's VideoSize (short name kept).
package H0;

public final class d0_2 {
    /** width, height */
    public int a, b;
}
