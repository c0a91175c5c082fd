package app.bridge;

import O0.H_2;

/**
 * Receives wakeups from ByteVc2Decoder (through ListenerNotifier) when an input buffer is freed,
 * an output buffer is queued or decoding fails. Its owner sets wakeupListener.
 */
public class DecoderListener {
    public H_2 wakeupListener;
}
