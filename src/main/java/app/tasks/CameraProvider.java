package app.tasks;

import android.content.Context;
import cameracore.CameraCore;
import cameracore.CoreConfig;
import java.util.Set;

// Process camera provider: configured once the core is up; TaskRunner kind 0 unbinds on shutdown.
public final class CameraProvider {

    public final CameraRepository repository = new CameraRepository();
    public CameraCore cameraCore;
    public Context context;
    public CoreConfig config;
    // Keys bound through this provider; null means all cameras in the repository.
    public Set<CameraKey> boundKeys;

    public void configure(CameraCore core, Context appContext) {
        this.cameraCore = core;
        this.context = appContext;
    }

    public void clearConfig() {
        this.config = null;
    }
}
