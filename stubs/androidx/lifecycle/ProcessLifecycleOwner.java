// Stand-in for androidx ProcessLifecycleOwner, reduced to the fields its delayed pause/stop dispatch reads (short names kept from the shrunk build).
package androidx.lifecycle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    /** startedCounter */
    public int X;
    /** resumedCounter */
    public int Y;
    /** pauseSent */
    public boolean Z = true;
    /** stopSent */
    public boolean b0 = true;
    /** registry */
    public final LifecycleRegistry d0 = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return d0;
    }
}
