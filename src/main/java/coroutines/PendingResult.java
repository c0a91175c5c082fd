package coroutines;

import kotlinx.coroutines.Deferred;

// A result computed by a coroutine, over a kotlinx Deferred.
public final class PendingResult {

    public final Deferred<?> deferred;

    public PendingResult(Deferred<?> deferred) {
        this.deferred = deferred;
    }

    // The value of the finished deferred; throws if it is not complete or failed.
    public Object completedValue() {
        return this.deferred.getCompleted();
    }
}
