/*
 * Hands out the core configuration given at construction each time the camera configuration is
 * requested, returning the same object every time.
 */
package app.tasks;

import cameracore.CameraXConfigSource;
import cameracore.CoreConfig;

public final class CameraXConfigProvider implements CameraXConfigSource {

    public final CoreConfig config;

    public CameraXConfigProvider(CoreConfig config) {
        this.config = config;
    }

    @Override
    public final CoreConfig getCameraXConfig() {
        return this.config;
    }
}
