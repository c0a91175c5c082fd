/*
 * Wraps a native ByteVC2 decoder in Media3's Decoder interface, with a dedicated thread started in
 * the constructor. Input flows through a pool of four buffers: the caller takes one with
 * dequeueInputBuffer, fills it, and hands it back with queueInputBuffer, which moves it to
 * inputQueue. Decoded frames wait in outputQueue until dequeueOutputBuffer returns them, and
 * releaseOutputBuffer frees their native frames. All queues and flags are shared with that thread
 * under lock, and every change another thread may wait for ends with notifyAll. release() joins
 * the thread before closing the native handle, so no call should follow it.
 */
package app.bridge;

import H0.p_2;

import app.tasks.TaskRunner;
import app.video.OutputBufferOwner;

import android.util.Log;

import androidx.media3.decoder.Decoder;
import androidx.media3.decoder.DecoderException;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.decoder.VideoDecoderOutputBuffer;

import com.example.wuhuaguo_shortplay.Bytevc2Native;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class ByteVc2Decoder implements Decoder {
    public final p_2 format;
    /**
     * Native decoder handle from Bytevc2Native.createDecoder; it stays in use until release()
     * passes it to closeDecoder after the decode thread has been joined.
     */
    public final long decoderHandle;
    public final Object lock;
    public final ArrayDeque<DecoderInputBuffer> inputQueue;
    public final ArrayDeque<DecoderInputBuffer> availableInputBuffers;
    public final ArrayDeque<VideoDecoderOutputBuffer> outputQueue;
    public final ArrayDeque<VideoDecoderOutputBuffer> availableOutputBuffers;
    public final Thread decodeThread;
    /**
     * The single buffer handed out by dequeueInputBuffer and not yet queued; null when no buffer
     * is out.
     */
    public DecoderInputBuffer pendingInputBuffer;
    public DecoderException decodeException;
    public DecoderListener outputListener;
    public Executor executor;
    public long flushes;
    public long generation;
    public boolean released;
    public boolean flushing;
    /**
     * -9223372036854775807L is Media3's C.TIME_UNSET, meaning no output start time is set; flush()
     * resets the field to this value.
     */
    public long outputStartTimeUs = -9223372036854775807L;
    public long decodedFrames;

    public ByteVc2Decoder(p_2 format) throws DecoderException {
        this.lock = new Object();
        this.inputQueue = new ArrayDeque<>();
        this.availableInputBuffers = new ArrayDeque<>();
        this.outputQueue = new ArrayDeque<>();
        this.availableOutputBuffers = new ArrayDeque<>();
        this.format = format;
        try {
            // Passes the first initialization-data entry, or an empty array when there is none,
            // and a thread count capped at four: 8 cores give 4, 2 cores give 2. A
            // RuntimeException from native setup becomes a DecoderException.
            this.decoderHandle = Bytevc2Native.createDecoder(
                    format.s.isEmpty() ? new byte[0] : format.s.get(0),
                    Math.min(4, Runtime.getRuntime().availableProcessors()));

        } catch (RuntimeException e) {
            throw new DecoderException("ByteVC2 decoder initialization failed", e);
        }
        for (int i = 0; i < 4; i++) {
            // Four input buffers in direct replacement mode, each given 262144 bytes (256 KiB) up
            // front.
            DecoderInputBuffer buffer = new DecoderInputBuffer(2);
            buffer.ensureSpaceForWrite(262144);
            this.availableInputBuffers.add(buffer);
        }
        for (int i = 0; i < 6; i++) {
            this.availableOutputBuffers.add(new VideoDecoderOutputBuffer(new OutputBufferOwner(9, this)));
        }
        // Started last, so the thread sees the pools and the handle already set up.
        this.decodeThread = new Thread(new TaskRunner(6, this), "ByteVC2-decoder");
        this.decodeThread.start();
    }

    @Override
    public void setOutputStartTimeUs(long j) {
        synchronized (this.lock) {
            this.outputStartTimeUs = j;
        }
    }

    @Override
    public void queueInputBuffer(Object obj) throws DecoderException {
        DecoderInputBuffer inputBuffer = (DecoderInputBuffer) obj;
        synchronized (this.lock) {
            DecoderException exception = this.decodeException;
            if (exception != null) {
                throw exception;
            }
            // Only the buffer last returned by dequeueInputBuffer() may be queued, one at a time.
            if (inputBuffer != this.pendingInputBuffer) {
                throw new IllegalArgumentException("Unknown input buffer");
            }
            this.inputQueue.add(inputBuffer);
            this.pendingInputBuffer = null;
            this.lock.notifyAll();
        }
    }

    @Override
    public Object dequeueInputBuffer() throws DecoderException {
        synchronized (this.lock) {
            DecoderException exception = this.decodeException;
            if (exception != null) {
                throw exception;
            }
            if (this.pendingInputBuffer != null) {
                throw new IllegalStateException("Input already dequeued");
            }
            // poll() returns null once all four buffers are out; pendingInputBuffer then stays
            // null, so the caller can try again later.
            this.pendingInputBuffer = this.availableInputBuffers.poll();
            return this.pendingInputBuffer;
        }
    }

    /**
     * Not synchronized itself; flush() calls it while holding lock. It returns the buffer to the
     * pool and, when both a listener and an executor are set, posts a ListenerNotifier so the
     * renderer is woken to try dequeueing again.
     */
    public void releaseInputBuffer(DecoderInputBuffer buffer) {
        buffer.clear();
        this.availableInputBuffers.add(buffer);
        DecoderListener listener = this.outputListener;
        if (listener != null && this.executor != null) {
            this.executor.execute(new ListenerNotifier(listener, 0));
        }
    }

    @Override

    public void flush() {
        synchronized (this.lock) {
            // Bumping generation and setting flushing under the same lock as the queue drain makes
            // the change and the emptied queues visible together.
            this.generation++;
            this.flushing = true;
            this.outputStartTimeUs = -9223372036854775807L;
            DecoderInputBuffer pending = this.pendingInputBuffer;
            if (pending != null) {
                releaseInputBuffer(pending);
                this.pendingInputBuffer = null;
            }
            while (!this.inputQueue.isEmpty()) {
                releaseInputBuffer(this.inputQueue.remove());
            }
            // releaseOutputBuffer locks again, which is allowed because Java monitors are reentrant.
            // Going through it frees each native frame.
            while (!this.outputQueue.isEmpty()) {
                releaseOutputBuffer(this.outputQueue.remove());
            }
            this.lock.notifyAll();
        }
    }

    @Override
    public Object dequeueOutputBuffer() throws DecoderException {
        synchronized (this.lock) {
            DecoderException ex = this.decodeException;
            if (ex != null) {
                throw ex;
            }
            // Returns null when no decoded frame is waiting; a stored decode error takes priority
            // over any queued output.
            return this.outputQueue.poll();
        }
    }

    public void releaseOutputBuffer(VideoDecoderOutputBuffer out) {
        // 先释放原生帧，再把缓冲区放回可用队列
        long handle = out.decoderPrivate;
        // Zero means no native frame is attached; resetting the field to zero afterward keeps a
        // second release of the same buffer from freeing the frame twice.
        if (handle != 0L) {
            Bytevc2Native.releaseFrame(handle);
            out.decoderPrivate = 0L;
        }
        out.clear();

        synchronized (this.lock) {
            this.availableOutputBuffers.add(out);
            this.lock.notifyAll();
        }
    }

    @Override
    public void release() {

        boolean interrupted = false;
        synchronized (this.lock) {
            this.released = true;
            this.lock.notifyAll();
        }
        // 等待解码线程退出；被中断时记下，最后恢复中断标志
        while (true) {
            try {
                // join() is retried until it returns, so closeDecoder below only runs after the
                // decode thread has ended.
                this.decodeThread.join();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        synchronized (this.lock) {
            // Output still queued after the thread stops is released here, so its native frames
            // are freed before the decoder itself is closed.
            while (!this.outputQueue.isEmpty()) {
                releaseOutputBuffer(this.outputQueue.remove());
            }
        }
        Bytevc2Native.closeDecoder(this.decoderHandle);
        Log.i("ByteVC2", "Decoder released: frames=" + this.decodedFrames + ", flushes=" + this.flushes);
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
