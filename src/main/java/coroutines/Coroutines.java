/*
 * Static forwarders to kotlinx-coroutines. launch starts block at once (CoroutineStart.DEFAULT) in
 * scope and returns its Job, and cancel cancels the scope's job with a null cause.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

// launch and cancel, handed on to kotlinx-coroutines. Mask bit 0: context takes its default.
public final class Coroutines {

    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        if ((mask & 1) != 0) {
            // An empty context adds nothing, so the coroutine runs in the scope's own context.
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    public static void cancel(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }
}
