// Stand-in for media3's StuckPlayerDetector (short name kept): its listener b watches nothing and its handler f holds nothing.
package K0;

public final class E_2 {
    public final O0.E_2 a;
    public final z_2 b;
    public final I_2 f;

    public E_2(O0.E_2 player, z_2 listener, I_2 handler) {
        a = player;
        b = listener;
        f = handler;
    }
}
