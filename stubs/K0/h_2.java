// Stand-in for media3's ConditionVariable (short name kept).
package K0;

import java.util.function.LongSupplier;

public final class h_2 {
    private final LongSupplier clock;
    private boolean open;

    public h_2(LongSupplier clock) {
        this.clock = clock;
    }

    /** open */
    public synchronized void c() {
        // Returns nothing here, unlike media3's open, which reports whether this call opened it.
        open = true;
        notifyAll();
    }

    /** blockUninterruptible(timeoutMs): true once opened, false on timeout. */
    public synchronized boolean b(long timeoutMs) {
        long end = clock.getAsLong() + timeoutMs;
        boolean interrupted = false;
        for (long left = timeoutMs; !open && left > 0; left = end - clock.getAsLong()) {
            try {
                wait(left);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return open;
    }
}
