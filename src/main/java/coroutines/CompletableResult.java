/*
 * Holds a kotlinx CompletableDeferred with no parent job, which callers settle from outside. As in
 * kotlinx, complete and completeExceptionally return true only for the call that settles it, and
 * later calls return false.
 */
package coroutines;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

// A result completed from outside, over a kotlinx CompletableDeferred.
public final class CompletableResult {

    public final CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred((Job) null);

    public boolean complete(Object value) {
        return this.deferred.complete(value);
    }

    public boolean completeExceptionally(Throwable error) {
        return this.deferred.completeExceptionally(error);
    }

    public void cancel(CancellationException cause) {
        this.deferred.cancel(cause);
    }
}
