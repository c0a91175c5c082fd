// Stand-in for media3's SeekMap.SeekPoints (short name kept).
package c1;

public final class x_2 {
    public final z_2 a, b;

    public x_2(z_2 first, z_2 second) {
        a = first;
        b = second;
    }
}
