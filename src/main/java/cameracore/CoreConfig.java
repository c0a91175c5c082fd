package cameracore;

// Camera core configuration.
public final class CoreConfig {
}
