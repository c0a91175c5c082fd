package tasks;

import kotlinx.coroutines.CoroutineScope;

// A worker running in its own coroutine scope (TaskRunner kind 9 cancels it).
public final class ScopedWorker {

    public final CoroutineScope scope;

    public ScopedWorker(CoroutineScope scope) {
        this.scope = scope;
    }
}
