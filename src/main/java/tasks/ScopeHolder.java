package tasks;

import kotlinx.coroutines.CoroutineScope;

// Owner of a coroutine scope (TaskRunner kind 8 cancels it).
public final class ScopeHolder {

    public final CoroutineScope scope;

    public ScopeHolder(CoroutineScope scope) {
        this.scope = scope;
    }
}
