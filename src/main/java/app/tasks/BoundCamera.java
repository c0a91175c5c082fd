package app.tasks;

// A camera bound to a lifecycle owner; active while the owner is started and it is still bound.
public final class BoundCamera {

    public final CameraKey key;
    public boolean bound = true;
    public boolean active;

    public BoundCamera(CameraKey key) {
        this.key = key;
    }
}
