// Stand-in for media3's onVolumeChanged event lambda (short name kept): Player.Listener has no volume callback, so no listener hears it.
package O0;

public final class q_2 implements K0.q_2.Event {
    public final float v;

    public q_2(float volume) {
        v = volume;
    }

    @Override
    public void a(Object listener) {
    }
}
