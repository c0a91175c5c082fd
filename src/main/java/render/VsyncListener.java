package render;

import android.view.Choreographer;

// Runs onFrame on each vsync; TaskRunner kind 3 posts it for the next one.
public final class VsyncListener implements Choreographer.VsyncCallback {

    public final Choreographer choreographer;
    public final Runnable onFrame;

    public VsyncListener(Choreographer choreographer, Runnable onFrame) {
        this.choreographer = choreographer;
        this.onFrame = onFrame;
    }

    @Override
    public void onVsync(Choreographer.FrameData data) {
        this.onFrame.run();
    }
}
