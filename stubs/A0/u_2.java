// Stand-in for a media3 Runnable lambda (short name kept): kind 17 is the analytics collector's releaseInternal.
package A0;

public final class u_2 implements Runnable {
    public final int kind;
    public final Object target;

    public u_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((P0.g_2) target).f.d();
    }
}
