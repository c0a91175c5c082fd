/*
 * Tests crash diagnostics. CrashHandler writes a record of an uncaught exception, exit records are
 * injected through the Robolectric ActivityManager shadow, and CrashDiagnostics.buildReport merges
 * both into the incidents list that the diagnostics channel returns together with an environment
 * block. The tests cover the report shape, leaving out stale or oversized crash files,
 * newest-first ordering with a cap of eight, stack extraction from an ANR trace, and metadata
 * carried into the next crash record. All tests share the application instance and one now
 * timestamp taken when the test object is built.
 */
package com.example.wuhuaguo_shortplay;

import static com.example.wuhuaguo_shortplay.MainActivityTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;

import app.bridge.CrashDiagnostics;
import app.bridge.CrashHandler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsTest {
    private final ShortplayApplication app = (ShortplayApplication) RuntimeEnvironment.getApplication();
    private final long now = System.currentTimeMillis();

    private void crash() {
        // The lambda passed in does nothing. The recorded stack starts in this method, which the
        // first test checks.
        new CrashHandler(app, (t, e) -> { }).uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
    }

    private void exit(int reason, long ago, int pid, String trace) {
        // Each exit record is stamped now - ago, so a larger ago means an older record. The trace
        // bytes are what the report parses for a stack.
        shadowOf(app.getSystemService(ActivityManager.class)).addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder()
                .setProcessName(app.getPackageName()).setReason(reason).setTimestamp(now - ago).setPid(pid)
                .setTraceInputStream(new ByteArrayInputStream(trace.getBytes())).build());
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> incidents(Map<String, Object> metadata) {
        // buildReport also takes metadata; the last test shows that part of it is kept for later
        // records.
        return (List<Map<String, Object>>) CrashDiagnostics.buildReport(app, metadata).get("incidents");
    }

    @Test
    public void collectAfterACrashReportsItWithTheEnvironment() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        crash();
        String reply = call(activity, "shortplay/diagnostics", "collect", Map.of());
        // Under Robolectric the device model and brand both read robolectric, and the SDK is 35.
        assertTrue(reply, reply.startsWith("ok {environment={deviceModel=robolectric, deviceBrand=robolectric, sdkInt=35, "
                + "exitHistorySupported=true}, incidents=[{id="));
        assertTrue(reply, reply.contains(", kind=java_crash, source=java_handler, exception=java.lang.IllegalStateException, "
                + "stack=java.lang.IllegalStateException\nat com.example.wuhuaguo_shortplay.DiagnosticsTest.crash("));
        // upload is not handled, so the channel answers not implemented.
        assertEquals("not implemented", call(activity, "shortplay/diagnostics", "upload", null));
    }

    @Test
    public void staleOrOversizedCrashFileIsLeftOut() throws Exception {
        crash();
        File record = new File(app.getNoBackupFilesDir(), "diagnostics/java-crash.json");
        JSONObject json = new JSONObject(Files.readString(record.toPath()));
        // The timestamp is set to 8 * 86,400,000 ms, i.e. eight days, before now; a record that
        // old is left out.
        Files.write(record.toPath(), json.put("timestampMs", now - 8 * 86_400_000L).toString().getBytes());
        assertEquals(List.of(), incidents(Map.of()));
        // The timestamp is current again, but 32,768 padding characters make the file too large,
        // so it is left out as well.
        Files.write(record.toPath(), json.put("timestampMs", now).put("pad", "x".repeat(32_768)).toString().getBytes());
        assertEquals(List.of(), incidents(Map.of()));
    }

    @Test
    public void exitRecordsGiveAtMostEightIncidentsNewestFirst() {
        // Six low-memory exits are stamped 60,001 to 60,006 ms ago, older than every other record
        // in this test.
        for (int i = 6; i > 0; i--) {
            exit(ApplicationExitInfo.REASON_LOW_MEMORY, 60_000 + i, 0, "");
        }
        exit(ApplicationExitInfo.REASON_CRASH_NATIVE, 3000, 0, "");
        // The trace has three thread sections. The stack asserted below comes only from "main",
        // drops its native-method frame and reduces the native frame to its pc and library file
        // name.
        exit(ApplicationExitInfo.REASON_ANR, 2000, 0, "\"a\"\n at a.B.c(B.java:1)\n\"main\" tid=1\n at N.m(Native method)\n at F.b(F.java:4)\n"
                + " native: #00 pc 0000abcd  /lib/libc.so (x+2)\n\"b\"\n at x.Y.z(Y.java:9)\n");
        // There are three Java crashes, but only two java_crash incidents appear below, so this
        // exit carrying the current pid is not reported next to the handler's own record.
        exit(ApplicationExitInfo.REASON_CRASH, 1000, android.os.Process.myPid(), "");
        exit(ApplicationExitInfo.REASON_CRASH, 500, 7, "");
        crash();

        List<Map<String, Object>> incidents = incidents(Map.of());
        // Of 11 records one is dropped as above, and newest-first ordering with the cap of eight
        // cuts off the two oldest low-memory exits.
        assertEquals(List.of("java_crash", "java_crash", "anr", "native_crash", "low_memory", "low_memory", "low_memory", "low_memory"),
                incidents.stream().map(i -> i.get("kind")).toList());
        // The handler's record is newest, ahead of the pid 7 exit stamped 500 ms ago.
        assertEquals("java_handler android_exit", incidents.get(0).get("source") + " " + incidents.get(1).get("source"));
        assertEquals("at F.b(F.java:4)\n#00 pc 0000abcd libc.so", incidents.get(2).get("stack"));
    }

    @Test
    public void safeMetadataIsKeptForTheNextCrashRecord() {
        // Building a report with metadata keeps buildNumber and abi for the next crash record, but
        // version is not kept.
        incidents(Map.of("version", "1.2 beta", "buildNumber", "42", "abi", "arm64-v8a"));
        crash();
        Map<String, Object> incident = incidents(Map.of()).get(0);
        assertEquals(List.of("42", "arm64-v8a", false), List.of(incident.get("buildNumber"), incident.get("abi"), incident.containsKey("version")));
    }
}
