/*
 * A Runnable whose kind field picks one task to run on its target object. The tasks release a
 * camera provider's bound cameras, drive frame drawing and vsync, advance the process lifecycle,
 * run the ByteVC2 decode loop, cancel coroutine scopes, and shut down executors or a handler
 * thread. Kind 6 is the long-running one: a worker loop that takes queued input buffers from the
 * decoder under its lock, feeds them to the native decoder, and moves decoded frames to the output
 * queue. Checked exceptions from any branch are rethrown unchecked.
 */
package app.tasks;

import coroutines.Coroutines;

import ui.UiNode;

import render.FrameCounter;
import render.FrameScheduler;
import render.VsyncListener;

import android.os.HandlerThread;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.decoder.VideoDecoderOutputBuffer;

import com.example.wuhuaguo_shortplay.Bytevc2Native;

import androidx.media3.decoder.DecoderException;
import androidx.media3.decoder.DecoderInputBuffer;

import app.bridge.ByteVc2Decoder;
import app.bridge.DecoderListener;
import app.bridge.ListenerNotifier;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import tasks.ScopeHolder;
import tasks.ScopedWorker;

public final class TaskRunner implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunner(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Runs until the decoder is released, the thread is interrupted or decoding fails. The queues,
     * generation and flush flag are read under decoder.lock, while the native calls run outside
     * it.
     */
    private final void decodeLoop() {
        ByteVc2Decoder decoder = (ByteVc2Decoder) this.target;
        try {
            while (true) {
                DecoderInputBuffer inputBuffer;
                long generation;
                boolean flushPending;
                int size;
                synchronized (decoder.lock) {
                    // A thread that queues input or releases the decoder must call notify on the
                    // lock, or this wait never wakes.
                    while (!decoder.released && decoder.inputQueue.isEmpty()) {
                        decoder.lock.wait();
                    }
                    if (decoder.released) {
                        return;
                    }
                    inputBuffer = decoder.inputQueue.remove();
                    // The generation is captured with the buffer, so output received after
                    // decoder.generation changes can be recognised as stale and dropped.
                    generation = decoder.generation;
                    flushPending = decoder.flushing;
                    size = 0;
                    // The flush request is consumed under the lock, so the native flush below runs
                    // once, before the next packet is sent.
                    decoder.flushing = false;
                }
                if (flushPending) {
                    Bytevc2Native.flushDecoder(decoder.decoderHandle);
                    decoder.flushes += 1L;
                }
                boolean endOfStream = inputBuffer.isEndOfStream();
                long handle = decoder.decoderHandle;
                // End-of-stream packets go to the native side with null data and size 0; other
                // packets send their remaining bytes.
                ByteBuffer data = endOfStream ? null : inputBuffer.data;
                if (!endOfStream) {
                    size = inputBuffer.data.remaining();
                }
                Bytevc2Native.sendPacket(handle, data, size, inputBuffer.timeUs);
                // Only result 1, or any other non-zero result except 2, loops back for another
                // frame. No frame, end of stream, or a generation change all exit to release the
                // input buffer.
                while (true) {
                    receive:
                    {
                        VideoDecoderOutputBuffer outputBuffer;
                        synchronized (decoder.lock) {
                            // The wait also ends when the generation changes, so the thread does
                            // not block on an output buffer for a packet that a flush has
                            // discarded.
                            while (!decoder.released && generation == decoder.generation && decoder.availableOutputBuffers.isEmpty()) {
                                decoder.lock.wait();
                            }
                            if (decoder.released) {
                                return;
                            }
                            // A flush happened meanwhile; drop this packet.
                            if (generation != decoder.generation) {
                                break receive;
                            }
                            outputBuffer = (VideoDecoderOutputBuffer) decoder.availableOutputBuffers.remove();
                        }
                        // Resets the borrowed buffer before the native call fills it.
                        outputBuffer.init(0L, 1, null);
                        // 0: no frame, 1: frame decoded, 2: end of stream
                        int result;
                        try {
                            result = Bytevc2Native.receiveFrame(decoder.decoderHandle, outputBuffer);
                        } catch (Throwable e) {
                            // Returns the output buffer before propagating, so the outer catch
                            // records the failure without losing the buffer.
                            decoder.releaseOutputBuffer(outputBuffer);
                            throw e;
                        }
                        if (result == 0) {
                            decoder.releaseOutputBuffer(outputBuffer);
                        } else {
                            if (result == 2) {
                                // Flag 4 is the media3 end-of-stream buffer flag.
                                outputBuffer.addFlag(4);
                            }
                            if (result == 1) {
                                decoder.decodedFrames += 1L;
                            }
                            outputBuffer.format = decoder.format;
                            synchronized (decoder.lock) {
                                // Checked again under the lock because a flush or release may have
                                // happened while receiving without it; stale frames go back to the
                                // pool.
                                if (generation == decoder.generation && !decoder.released) {
                                    long startTimeUs;
                                    // The constant is media3's C.TIME_UNSET. With a start of
                                    // 1,000,000 µs, a frame at 966,666 µs is released and one at
                                    // 1,000,000 µs is queued. End-of-stream buffers are queued
                                    // whatever their time.
                                    if (result == 1 && (startTimeUs = decoder.outputStartTimeUs) != -9223372036854775807L && outputBuffer.timeUs < startTimeUs) {
                                        decoder.releaseOutputBuffer(outputBuffer);
                                    } else {
                                        decoder.outputQueue.add(outputBuffer);
                                        DecoderListener listener = decoder.outputListener;
                                        if (listener != null) {
                                            Executor executor = decoder.executor;
                                            if (executor != null) {
                                                // The listener is notified on the decoder's
                                                // executor, not on this thread, and only when both
                                                // listener and executor are set.
                                                executor.execute(new ListenerNotifier(listener, 1));
                                            }
                                        }
                                    }
                                } else {
                                    decoder.releaseOutputBuffer(outputBuffer);
                                }
                            }
                            if (result != 2) {
                                continue;
                            }
                        }
                    }
                    // Reached after no frame, end of stream or a stale generation. The input
                    // buffer is returned under the lock and the outer loop takes the next packet.
                    synchronized (decoder.lock) {
                        decoder.releaseInputBuffer(inputBuffer);
                        break;
                    }
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag and ends the loop without recording a decode error.
            Thread.currentThread().interrupt();
        } catch (Throwable e) {
            synchronized (decoder.lock) {
                // The failure is stored on the decoder, and the listener is notified the same way
                // as for a new frame.
                decoder.decodeException = new DecoderException("ByteVC2 decoding failed", e);
                DecoderListener listener = decoder.outputListener;
                if (listener != null) {
                    Executor executor = decoder.executor;
                    if (executor != null) {
                        executor.execute(new ListenerNotifier(listener, 1));
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        try {
            int i = this.kind;
            Object obj = this.target;
            switch (i) {
                case 0:
                    CameraProvider provider = (CameraProvider) obj;
                    // Does nothing until a camera core is set. After clearConfig, it releases each
                    // camera under the provider's boundKeys, or under every repository key when
                    // that set is null; keys no longer in the map are skipped.
                    if (provider.cameraCore != null) {
                        provider.clearConfig();
                        CameraRepository repository = provider.repository;
                        Set set = provider.boundKeys;
                        synchronized (repository.lock) {
                            Set keySet = set == null ? repository.cameras.keySet() : set;
                            Iterator it = keySet.iterator();
                            while (it.hasNext()) {
                                CameraKey key = (CameraKey) it.next();
                                if (repository.cameras.containsKey(key)) {
                                    repository.release((BoundCamera) repository.cameras.get(key));
                                }
                            }
                        }
                        return;
                    }
                    return;
                case 1:
                    ((FrameScheduler) obj).renderer.drawFrame();
                    return;
                case 2:
                    ((FrameCounter) obj).pendingFrames--;
                    return;
                case 3:
                    VsyncListener vsyncListener = (VsyncListener) obj;
                    // The listener posts itself as the next vsync callback on its choreographer.
                    vsyncListener.choreographer.postVsyncCallback(vsyncListener);
                    return;
                case 4:
                    ProcessLifecycleOwner owner = (ProcessLifecycleOwner) obj;
                    LifecycleRegistry registry = owner.d0;
                    // When Y is 0, Z is set and ON_PAUSE is dispatched. ON_STOP follows only when
                    // X is also 0 and Z is set, after which b0 is set.
                    if (owner.Y == 0) {
                        owner.Z = true;
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    if (owner.X == 0) {
                        if (owner.Z) {
                            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                            owner.b0 = true;
                        }
                        return;
                    }
                    return;
                case 5:
                    ((UiNode) obj).getClass();
                    return;
                case 6:
                    decodeLoop();
                    return;
                case 7:
                    ((io.flutter.plugin.platform.j_2) obj).e(false);
                    return;
                case 8:
                    ScopeHolder scopeHolder = (ScopeHolder) obj;
                    // Cancels the coroutine scope held by the target.
                    Coroutines.cancel(scopeHolder.scope);
                    return;
                case 9:
                    ScopedWorker scopedWorker = (ScopedWorker) obj;
                    Coroutines.cancel(scopedWorker.scope);
                    return;
                case 10:
                    ArrayList arrayList = (ArrayList) obj;
                    // Every executor is told to stop before any wait begins, so their shutdowns
                    // overlap. With three executors the waits add up to at most about three
                    // seconds.
                    int size = arrayList.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        ((ExecutorService) arrayList.get(i3)).shutdownNow();
                    }
                    int size2 = arrayList.size();
                    for (int i4 = 0; i4 < size2; i4++) {
                        ((ExecutorService) arrayList.get(i4)).awaitTermination(1L, TimeUnit.SECONDS);
                    }
                    return;
                case 11:
                    HandlerThread handlerThread = (HandlerThread) obj;
                    // quit ends the thread's looper, and join then waits at most 1000 ms,
                    // returning even if the thread is still alive.
                    handlerThread.quit();
                    handlerThread.join(1000L);
                    return;
                default:
                    // Covers kind 12 and any other value not matched above.
                    ExecutorService executorService = (ExecutorService) obj;
                    executorService.shutdownNow();
                    executorService.awaitTermination(1L, TimeUnit.SECONDS);
                    return;
            }
        } catch (Throwable thrown) {
            // InterruptedException from the waits and joins above leaves run unchecked through
            // here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
