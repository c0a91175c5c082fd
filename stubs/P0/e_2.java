// Stand-in for media3's onSeekStarted event lambda (short name kept): AnalyticsListener has no such callback, so no listener hears it.
package P0;

public final class e_2 implements K0.q_2.Event {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(Object listener) {
    }
}
