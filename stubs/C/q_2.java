// Stand-in for media3's release-timeout onPlayerError event lambda (short name kept).
package C;

import java.util.concurrent.TimeoutException;

public final class q_2 implements K0.q_2.Event {
    public final int kind;

    public q_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(Object listener) {
        ((androidx.media3.common.Player.Listener) listener).onPlayerError(new H0.J_2("Unexpected runtime error", new TimeoutException("Player release timed out."), 1003));
    }
}
