package cameracore;

// Camera core failure; reason 3 makes a session relaunch (ContinuationHandler kind 3).
public final class CameraCoreException extends Exception {

    public final int reason;

    public CameraCoreException(int reason) {
        super("camera core error " + reason);
        this.reason = reason;
    }
}
