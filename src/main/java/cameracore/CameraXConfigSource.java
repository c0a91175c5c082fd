package cameracore;

// Source of the camera core configuration.
public interface CameraXConfigSource {

    CoreConfig getCameraXConfig();
}
