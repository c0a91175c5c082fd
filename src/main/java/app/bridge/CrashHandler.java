/*
 * Writes a JSON crash record for an uncaught Java exception, then passes the exception on. The
 * record starts from a copy of CrashDiagnostics.lastMetadata and adds an incident id, times, the
 * process id, the exception class and the stack text. It goes through AtomicFile to
 * diagnostics/java-crash.json under the no-backup files directory and replaces any earlier record.
 * Whatever happens while writing, the finally block still hands the crash on.
 */
package app.bridge;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import android.os.Process;
import android.util.AtomicFile;

import com.example.wuhuaguo_shortplay.ShortplayApplication;

import java.io.File;

import org.json.JSONObject;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final ShortplayApplication app;
    /**
     * The handler that was installed before this one. It may be null, which the finally block
     * checks.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(final ShortplayApplication app, final Thread.UncaughtExceptionHandler defaultHandler) {
        this.app = app;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(final Thread t, final Throwable e) {
        final var context = this.app;
        final var handler = this.defaultHandler;
        try {
            // One timestamp feeds the incident id, "time" and "timestampMs", so all three agree.
            final var timeMs = System.currentTimeMillis();
            // Parsing the summary's string form gives a new JSONObject, so the puts below leave
            // CrashDiagnostics.lastMetadata untouched.
            final var diagnostics = new JSONObject(CrashDiagnostics.lastMetadata.toString());
            final var incidentId = CrashDiagnostics.buildIncidentId(timeMs, "java", Process.myPid());
            // StringsKt.take cuts the exception class name to its first 200 characters.
            diagnostics
                .put("id", incidentId)
                .put("time", CrashDiagnostics.formatIso8601(timeMs))
                .put("timestampMs", timeMs)
                .put("pid", Process.myPid())
                .put("kind", "java_crash")
                .put("source", "java_handler")
                .put("exception", StringsKt.take(e.getClass().getName(), 200))
                .put("stack", StackTraces.describeThrowable(e));
            final var directory = new File(context.getNoBackupFilesDir(), "diagnostics");
            // The result of mkdirs is not checked. A failure to open the file ends in the outer
            // catch.
            directory.mkdirs();
            final var file = new File(directory, "java-crash.json");
            final var atomicFile = new AtomicFile(file);
            final var stream = atomicFile.startWrite();
            try {
                stream.write(diagnostics.toString().getBytes(Charsets.UTF_8));
                atomicFile.finishWrite(stream);
            } catch (final Throwable disposable) {
                // failWrite drops the partial data, so an earlier record, if any, is left in
                // place.
                atomicFile.failWrite(stream);
            }
        } catch (Throwable ignored) {
            // The crash report is best effort; the crash is still passed on below.
        } finally {
            if (handler != null) {
                handler.uncaughtException(t, e);
            } else {
                // With no previous handler the process is killed. System.exit and the throw run
                // only if killProcess returns.
                android.os.Process.killProcess(Process.myPid());
                System.exit(10);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
        }
    }
}
