package session;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Coroutine block that starts the controller's session for the request.
public final class SessionLaunchBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final SessionController controller;
    public final SessionRequest request;

    // The last two arguments (a capture and the continuation) are unused.
    public SessionLaunchBlock(SessionController controller, SessionRequest request, Object unused, Object continuation) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        this.controller.start(this.request);
        return Unit.INSTANCE;
    }
}
