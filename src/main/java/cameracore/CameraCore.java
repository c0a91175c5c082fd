package cameracore;

// The camera core handed to CameraProvider.configure once initialised.
public final class CameraCore {
}
