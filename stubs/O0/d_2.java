// Stand-in for media3's BandwidthMeter (short name made up): no event listener is ever added.
package O0;

public final class d_2 {
    /** removeEventListener */
    public void a(Object listener) {
    }
}
