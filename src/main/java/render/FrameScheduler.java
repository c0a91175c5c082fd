package render;

// Schedules frames of its renderer (TaskRunner kind 1 draws one).
public final class FrameScheduler {

    public interface Renderer {
        void drawFrame();
    }

    public final Renderer renderer;

    public FrameScheduler(Renderer renderer) {
        this.renderer = renderer;
    }
}
