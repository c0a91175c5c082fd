// Stand-in for media3's AudioBecomingNoisyManager (short name made up): no receiver is ever registered.
package O0;

public final class b_2 {
    /** setEnabled(false) */
    public void b() {
    }
}
