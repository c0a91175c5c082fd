package app.bridge;

import androidx.media3.exoplayer.Renderer;

/**
 * Receives wakeups from ByteVc2Decoder (through ListenerNotifier) when an input buffer is freed,
 * an output buffer is queued or decoding fails. Its owner sets wakeupListener.
 */
public class DecoderListener {
    public Renderer.WakeupListener wakeupListener;
}
