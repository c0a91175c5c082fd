/*
 * Tests the crash handler that the application installs at start. It must chain to the default
 * handler that was installed before it, be installed only once, write a JSON record under the
 * no-backup files, and then pass the throwable on. Each test replaces the JVM-wide default handler
 * with one that collects throwables. The @After hook puts the original handler back.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.wuhuaguo_shortplay.ShortplayApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
    private final List<Throwable> passedOn = new ArrayList<>();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    private CrashHandler start() {
        ShortplayApplication app = (ShortplayApplication) RuntimeEnvironment.getApplication();
        // Resetting the static flag lets onCreate install the handler even if an earlier test
        // already did.
        CrashDiagnostics.initialized = false;
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        app.onCreate();
        CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        assertSame(previous, handler.defaultHandler);
        return handler;
    }

    @Test
    public void appStartInstallsOneCrashHandler() {
        CrashHandler handler = start();
        // A second onCreate must not wrap the handler again, so the default handler stays the same
        // object.
        RuntimeEnvironment.getApplication().onCreate();
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void crashIsRecordedThenPassedOn() throws Exception {
        CrashHandler handler = start();
        IllegalStateException crash = new IllegalStateException("boom");
        handler.uncaughtException(Thread.currentThread(), crash);

        File file = new File(RuntimeEnvironment.getApplication().getNoBackupFilesDir(), "diagnostics/java-crash.json");
        JSONObject record = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals("java_crash", record.getString("kind"));
        assertEquals("java_handler", record.getString("source"));
        assertEquals("java.lang.IllegalStateException", record.getString("exception"));
        // The throwable was created in this method, so its recorded stack must include this test's
        // frame.
        assertTrue(record.getString("stack").contains("at app.bridge.CrashHandlerTest.crashIsRecordedThenPassedOn("));
        assertEquals(32, record.getString("id").length());
        assertEquals(android.os.Process.myPid(), record.getInt("pid"));
        // The same throwable object is passed on exactly once to the handler that was replaced.
        assertEquals(List.of(crash), passedOn);
    }
}
