package render;

// Count of frames not yet drawn (TaskRunner kind 2 takes one off).
public final class FrameCounter {

    public int pendingFrames;
}
