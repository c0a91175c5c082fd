/*
 * Tests the decoder through its public buffer calls, the way a media3 renderer would. Each dequeue
 * is retried until it returns non-null, and between tries the test waits on a semaphore that the
 * output listener releases on each wakeup. fill drives the pipeline to a steady state: the output
 * pool is full and one input is held. The ordering, flush and release tests start from that state.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import H0.p_2;
import androidx.media3.decoder.DecoderInputBuffer;

import androidx.media3.decoder.VideoDecoderOutputBuffer;

import java.io.File;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Drives ByteVc2Decoder as a renderer does, on the native codec stand-in (stubs/native). */
@RunWith(RobolectricTestRunner.class)
public class ByteVc2DecoderTest {
    /** Frames the stand-in handed out and that are not released yet. */
    private static native int liveFrames();

    private final Semaphore wakeups = new Semaphore(0);
    private ByteVc2Decoder decoder;

    @Before
    public void start() throws Exception {
        // System.load needs an absolute path, so the relative build path is resolved against the
        // working directory.
        System.load(new File("target/native/libbytevc2.so").getAbsolutePath());
        decoder = new ByteVc2Decoder(new p_2());
        DecoderListener renderer = new DecoderListener();
        renderer.wakeupListener = wakeups::release;
        decoder.outputListener = renderer;
        // Tasks the decoder gives its executor run synchronously on the thread that submits them.
        decoder.executor = Runnable::run;
    }

    private void await() throws InterruptedException {
        // A wait with no wakeup within five seconds fails the test instead of hanging it.
        assertTrue("no wakeup", wakeups.tryAcquire(5, TimeUnit.SECONDS));
    }

    /** Queues a packet at timeUs, or end of stream for a negative time. */
    private void queue(long timeUs) throws Exception {
        DecoderInputBuffer in;
        // Null means no input buffer is free right now; the loop tries again after each wakeup.
        while ((in = (DecoderInputBuffer) decoder.dequeueInputBuffer()) == null) {
            await();
        }
        if (timeUs < 0) {
            in.addFlag(4);
        } else {
            // flip sets the limit just after the single byte written, so each packet is one byte
            // long.
            in.data.put((byte) 1).flip();
            in.timeUs = timeUs;
        }
        decoder.queueInputBuffer(in);
    }

    private VideoDecoderOutputBuffer next() throws Exception {
        Object out;
        while ((out = decoder.dequeueOutputBuffer()) == null) {
            await();
        }
        return (VideoDecoderOutputBuffer) out;
    }

    /** The next frame's time; the buffer goes back as a renderer does. */
    private long frame() throws Exception {
        VideoDecoderOutputBuffer out = next();
        assertFalse(out.isEndOfStream());
        assertNotEquals(0L, out.decoderPrivate);
        long timeUs = out.timeUs;
        out.release();
        return timeUs;
    }

    private void end() throws Exception {
        VideoDecoderOutputBuffer out = next();
        assertTrue(out.isEndOfStream());
        out.release();
    }

    /** Nine packets: six frames fill the output pool, then the decode thread waits holding one input. */
    private void fill() throws Exception {
        for (long t = 10; t <= 90; t += 10) {
            queue(t);
        }
        // Once six frames are live and none has been released, the decoder can output nothing
        // more.
        while (liveFrames() < 6) {
            await();
        }
    }

    @Test
    public void packetsComeOutAsFramesInOrder() throws Exception {
        fill();
        // All four input buffers are out: one held by the decode thread, three queued.
        assertNull(decoder.dequeueInputBuffer());
        // A buffer that the decoder never handed out is refused.
        assertThrows(IllegalArgumentException.class, () -> decoder.queueInputBuffer(new DecoderInputBuffer(2)));
        for (long t = 10; t <= 90; t += 10) {
            assertEquals(t, frame());
        }
        queue(-1);
        end();
        decoder.release();
    }

    @Test
    public void flushDropsQueuedWorkAndCounts() throws Exception {
        fill();
        // The flush throws away queued inputs and frames not yet delivered, so the next frame seen
        // is 100, not 10.
        decoder.flush();
        queue(100);
        queue(-1);
        assertEquals(100L, frame());
        end();
        decoder.release();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ByteVC2");
        // frames=7 is the six frames decoded during fill plus the one at 100.
        assertEquals("Decoder released: frames=7, flushes=1", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void outputBeforeStartTimeIsDroppedButEndOfStreamArrives() throws Exception {
        // With the start time at 25, the packets at 10 and 20 give no output, so the frame at 30
        // comes out first.
        decoder.setOutputStartTimeUs(25);
        queue(10);
        queue(20);
        queue(30);
        queue(-1);
        assertEquals(30L, frame());
        end();
        decoder.release();
    }

    @Test
    public void releaseJoinsFreesFramesAndKeepsInterrupt() throws Exception {
        fill();
        // The flag is set before release to show that release's join leaves it set;
        // Thread.interrupted then checks it and also clears it for later tests.
        Thread.currentThread().interrupt();
        decoder.release();
        assertTrue(Thread.interrupted());
        assertFalse(decoder.decodeThread.isAlive());
        // Release must also free the frames that fill left unreleased.
        assertEquals(0, liveFrames());
    }
}
