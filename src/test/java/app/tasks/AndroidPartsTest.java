/*
 * Robolectric tests of the TaskRunner and ContinuationHandler dispatchers, which pick their action
 * by an int kind, plus the accessibility compat factories. They cover camera rebinding, lifecycle
 * stepping, shutting down executors and handler threads, settling futures and deferreds from a
 * continuation's outcome, and restarting a session after one error code.
 */
package app.tasks;

import static app.bridge.AccessibilityInsetsCompat.*;
import static org.junit.Assert.*;

import android.os.HandlerThread;
import android.view.accessibility.AccessibilityNodeInfo.*;
import androidx.lifecycle.*;
import cameracore.*;
import coroutines.*;
import futures.FutureCompleter;
import java.util.*;
import java.util.concurrent.*;
import kotlinx.coroutines.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import runtime.Done;
import session.*;
import tasks.ScopeHolder;

@RunWith(RobolectricTestRunner.class)
public class AndroidPartsTest {
    @Test
    public void cameraProviderConfiguresThenReleasesBoundCameras() {
        CameraProvider p = new CameraProvider();
        LifecycleOwner o = new ProcessLifecycleOwner();
        CameraKey k1 = new CameraKey(o, "0"), k2 = new CameraKey(o, "1");
        BoundCamera c1 = new BoundCamera(k1), c2 = new BoundCamera(k2);
        p.repository.cameras.putAll(Map.of(k1, c1, k2, c2));
        // A bound key with no camera in the repository is passed over without error.
        p.boundKeys = Set.of(k1, new CameraKey(o, "9"));
        new TaskRunner(0, p).run();
        assertTrue(c1.bound);

        CameraCore core = new CameraCore();
        // A null outcome counts as success; kind 0 then stores the core and context on the
        // provider.
        new ContinuationHandler(p, core, RuntimeEnvironment.getApplication(), 0).invoke(null);
        assertSame(core, p.cameraCore);
        assertSame(RuntimeEnvironment.getApplication(), p.context);
        p.config = new CoreConfig();
        new TaskRunner(0, p).run();
        assertNull(p.config);
        assertEquals(List.of(false, true), List.of(c1.bound, c2.bound));
        // With boundKeys null, the next run leaves no camera bound.
        p.boundKeys = null;
        new TaskRunner(0, p).run();
        assertFalse(c2.bound);
    }

    @Test
    public void taskRunnerDispatchesPauseStopAndStopsWorkers() throws Exception {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        owner.d0.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        owner.Z = owner.b0 = false;
        // Kind 4 steps the resumed owner down to CREATED and must set again both flags that were
        // cleared above.
        new TaskRunner(4, owner).run();
        assertEquals(Lifecycle.State.CREATED, owner.d0.getCurrentState());
        assertTrue(owner.Z && owner.b0);

        List<ExecutorService> pools = new ArrayList<>();
        // Each pool is busy in a 60-second sleep before shutdown, so isTerminated is true right
        // after the runs only if the tasks were interrupted and waited for.
        CountDownLatch started = new CountDownLatch(3);
        for (int i = 0; i < 3; i++) {
            pools.add(Executors.newSingleThreadExecutor());
            pools.get(i).submit(() -> { started.countDown(); Thread.sleep(60_000); return null; });
        }
        started.await();
        // Kind 10 takes a list of executors and kind 12 takes a single executor.
        new TaskRunner(10, new ArrayList<>(pools.subList(0, 2))).run();
        new TaskRunner(12, pools.get(2)).run();
        for (ExecutorService e : pools) assertTrue(e.isTerminated());

        HandlerThread thread = new HandlerThread("t");
        thread.start();
        // Kind 11 must quit the handler thread and let it end before returning.
        new TaskRunner(11, thread).run();
        assertFalse(thread.isAlive());
    }

    @Test
    public void continuationHandlerCompletesResultsAndRelaunchesSessions() throws Exception {
        FutureCompleter f = new FutureCompleter();
        CompletableResult done = new CompletableResult();
        PendingResult pending = new PendingResult(CompletableDeferredKt.CompletableDeferred("v"));
        // Kind 2 copies the pending deferred's value into the future and completes the result with
        // Done.
        assertSame(Done.INSTANCE, new ContinuationHandler(pending, done, f, 2).invoke(null));
        assertEquals("v", f.future.get());
        assertSame(Done.INSTANCE, done.deferred.getCompleted());
        for (Throwable t : new Throwable[] {new CancellationException(), new Exception()}) {
            CompletableResult r = new CompletableResult();
            // Any failure, a cancellation or another exception, completes the result exceptionally
            // with that same throwable.
            new ContinuationHandler(pending, r, f, 2).invoke(t);
            assertSame(t, r.deferred.getCompletionExceptionOrNull());
        }

        SessionController ctl = new SessionController(new ScopeHolder(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined())));
        SessionRequest req = new SessionRequest();
        ContinuationHandler h = new ContinuationHandler(ctl, null, new SessionOptions(), req);
        CameraCoreException other = new CameraCoreException(1);
        // An error with another code is rethrown unchanged, and a success returns Done without
        // starting anything.
        assertSame(other, assertThrows(Throwable.class, () -> h.invoke(other)));
        assertSame(Done.INSTANCE, h.invoke(null));
        assertNull(ctl.active);
        // Code 3 is absorbed and the request is started; the unconfined dispatcher runs that work
        // before invoke returns, so active is already set.
        assertSame(Done.INSTANCE, h.invoke(new CameraCoreException(3)));
        assertSame(req, ctl.active);
    }

    @Test
    public void accessibilityInfosDescribeOneRowOrColumn() {
        CollectionInfo rows = createCollectionInfoRows(5);
        CollectionInfo cols = createCollectionInfoColumns(4);
        CollectionItemInfo row = createCollectionItemInfoRow(2, true);
        CollectionItemInfo col = createCollectionItemInfoColumn(3, false);
        // A rows collection has one column and a columns collection has one row; each item sits at
        // column 0 or row 0 to match, and hierarchical is false.
        assertEquals(List.of(5, 1, false, 1, 4, 2, 0, true, 0, 3, false), List.of(rows.getRowCount(),
                rows.getColumnCount(), rows.isHierarchical(), cols.getRowCount(), cols.getColumnCount(),
                row.getRowIndex(), row.getColumnIndex(), row.isHeading(),
                col.getRowIndex(), col.getColumnIndex(), col.isHeading()));
    }
}
