/*
 * Relays the start, stop and destroy lifecycle events to a camera repository, passing along the
 * owner that emitted each event.
 */
package app.tasks;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public final class LifecycleCallbacks implements LifecycleObserver {

    /**
     * Kept from construction; the callbacks below use the owner delivered with each event, not
     * this field.
     */
    public final LifecycleOwner lifecycleOwner;
    public final CameraRepository repository;

    public LifecycleCallbacks(LifecycleOwner lifecycleOwner, CameraRepository repository) {
        this.lifecycleOwner = lifecycleOwner;
        this.repository = repository;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        this.repository.onOwnerDestroyed(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        this.repository.onOwnerStarted(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        this.repository.onOwnerStopped(owner);
    }
}
