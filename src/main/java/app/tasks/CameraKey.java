package app.tasks;

import androidx.lifecycle.LifecycleOwner;

// Key of a lifecycle-bound camera: its owner and camera id.
public record CameraKey(LifecycleOwner owner, String cameraId) {
}
