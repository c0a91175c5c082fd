package app.tasks;

import androidx.lifecycle.LifecycleOwner;
import java.util.HashMap;
import java.util.Map;

// Registry of lifecycle-bound cameras, driven by LifecycleCallbacks; all access holds lock.
public final class CameraRepository {

    public final Object lock = new Object();
    public final Map<CameraKey, BoundCamera> cameras = new HashMap<>();

    // Unbinds the camera; it stays in the map until its owner is destroyed.
    public void release(BoundCamera camera) {
        synchronized (this.lock) {
            camera.bound = false;
            camera.active = false;
        }
    }

    public void onOwnerDestroyed(LifecycleOwner owner) {
        synchronized (this.lock) {
            this.cameras.keySet().removeIf(key -> key.owner() == owner);
        }
    }

    public void onOwnerStarted(LifecycleOwner owner) {
        setActive(owner, true);
    }

    public void onOwnerStopped(LifecycleOwner owner) {
        setActive(owner, false);
    }

    private void setActive(LifecycleOwner owner, boolean active) {
        synchronized (this.lock) {
            for (BoundCamera camera : this.cameras.values()) {
                if (camera.key.owner() == owner) {
                    camera.active = active && camera.bound;
                }
            }
        }
    }
}
