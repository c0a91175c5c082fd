/*
 * Assembles a report of recent incidents from a JSON crash record kept under the no-backup files
 * directory and, on Android 11 and later, from the system's historical process exit records.
 * toIncident trims every incident to a fixed key list; exit records get ids from buildIncidentId
 * and times from formatIso8601. As a side effect buildReport stores the filtered caller metadata
 * in lastMetadata and, on Android 11+, as the process state summary. The system returns that
 * summary in later exit records, so each past exit carries the version fields of the run that
 * ended.
 */
package app.bridge

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.util.AtomicFile
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

internal object CrashDiagnostics {
    /**
     * 604,800,000 ms; incidents whose age falls outside 0 to this value are dropped, including
     * ones stamped in the future.
     */
    private const val ONE_WEEK_MS = 7L * 24L * 60L * 60L * 1000L
    private const val MAX_STACK_CHARS = 131_072
    private const val MAX_INCIDENTS = 8
    private const val MAX_META_VALUE_LENGTH = 40
    private const val MAX_JAVA_CRASH_FILE_BYTES = 32_768L
    private const val MAX_SUMMARY_BYTES = 128
    private const val DUPLICATE_WINDOW_MS = 10_000L

    private val METADATA_KEYS = listOf("version", "buildNumber", "buildRevision", "abi")
    /**
     * A value must be 1 to 40 letters, digits, underscores, dots, pluses or hyphens; an empty or
     * longer value fails and its key is left out.
     */
    private val SAFE_META_VALUE = Pattern.compile("[A-Za-z0-9_.+\\-]{1,$MAX_META_VALUE_LENGTH}")

    /**
     * Whitelist and output order for toIncident; any other key in a source object is discarded.
     */
    private val INCIDENT_KEYS = listOf(
        "id", "time", "kind", "source", "version", "buildNumber",
        "buildRevision", "abi", "status", "pssKb", "rssKb", "exception", "stack"
    )

    @JvmField
    var initialized: Boolean = false

    /**
     * Volatile so a copy written by buildReport is seen by threads that read it later.
     */
    @JvmField
    @Volatile
    var lastMetadata: JSONObject = JSONObject()

    @JvmStatic
    fun buildReport(context: Context, metadata: Map<String, Any?>): Map<String, Any> {
        val incidents = ArrayList<Map<String, Any?>>()
        val currentTime = System.currentTimeMillis()

        val javaCrash: JSONObject? = runCatching {
            val dir = File(context.noBackupFilesDir, "diagnostics")
            dir.mkdirs()
            val file = File(dir, "java-crash.json")
            // Files over 32,768 bytes are skipped, and a read or parse failure becomes null
            // through runCatching instead of aborting the report.
            if (file.exists() && file.length() <= MAX_JAVA_CRASH_FILE_BYTES) {
                JSONObject(String(AtomicFile(file).readFully(), Charsets.UTF_8))
            } else {
                null
            }
        }.getOrNull()
        if (javaCrash != null) {
            // A missing timestampMs reads as 0, so the age equals the current time and the record
            // fails the week check.
            val age = currentTime - javaCrash.optLong("timestampMs")
            if (age in 0L..ONE_WEEK_MS) {
                incidents.add(toIncident(javaCrash))
            }
        }

        val manager = context.getSystemService("activity") as ActivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val exits: List<ApplicationExitInfo> = runCatching {
                // Package name with pid 0 and a limit of 0 asks for every retained exit record of
                // this package; a failure yields an empty list.
                manager.getHistoricalProcessExitReasons(context.packageName, 0, 0)
            }.getOrDefault(emptyList())
            for (info in exits) {
                if (info.processName != context.packageName) continue
                val age = currentTime - info.timestamp
                if (age !in 0L..ONE_WEEK_MS) continue
                // Exit reasons other than these four are skipped by the continue inside the when.
                val kind = when (info.reason) {
                    ApplicationExitInfo.REASON_LOW_MEMORY -> "low_memory"
                    ApplicationExitInfo.REASON_CRASH -> "java_crash"
                    ApplicationExitInfo.REASON_CRASH_NATIVE -> "native_crash"
                    ApplicationExitInfo.REASON_ANR -> "anr"
                    else -> continue
                }
                // 本地已记录的同一次 Java 崩溃，不再重复上报系统退出记录
                if (kind == "java_crash" && javaCrash != null && javaCrash.optInt("pid") == info.pid &&
                    Math.abs(javaCrash.optLong("timestampMs") - info.timestamp) < DUPLICATE_WINDOW_MS
                ) {
                    // For example, a saved crash at 50,000 ms and an exit record at 58,000 ms with
                    // the same pid differ by 8,000 < 10,000, so the exit record is skipped.
                    continue
                }
                // Summary bytes written by an earlier run seed the incident with that run's
                // version fields; a missing or unparsable summary gives an empty object.
                val incident = runCatching {
                    info.processStateSummary?.let { JSONObject(String(it, Charsets.UTF_8)) }
                }.getOrNull() ?: JSONObject()
                incident.put("id", buildIncidentId(info.timestamp, kind, info.pid))
                    .put("time", formatIso8601(info.timestamp))
                    .put("kind", kind)
                    .put("source", "android_exit")
                    .put("status", info.status)
                    .put("pssKb", info.pss)
                    .put("rssKb", info.rss)
                if (kind == "anr") {
                    val stack = runCatching {
                        info.traceInputStream?.use { input ->
                            val buffer = ByteArray(MAX_STACK_CHARS)
                            var total = 0
                            // Reads at most 131,072 bytes, looping because one read may return
                            // fewer than asked; a zero or negative count ends the loop.
                            while (total < MAX_STACK_CHARS) {
                                val read = input.read(buffer, total, MAX_STACK_CHARS - total)
                                if (read <= 0) break
                                total += read
                            }
                            StackTraces.extractMainThreadFrames(String(buffer, 0, total, Charsets.UTF_8))
                        }
                    }.getOrNull() ?: ""
                    incident.put("stack", stack)
                }
                incidents.add(toIncident(incident))
                // The saved Java crash also counts toward this limit of 8.
                if (incidents.size >= MAX_INCIDENTS) break
            }
        }

        val summary = JSONObject()
        for (key in METADATA_KEYS) {
            val value = metadata[key]?.toString() ?: ""
            if (SAFE_META_VALUE.matcher(value).matches()) {
                summary.put(key, value)
            }
        }
        // Copied by a string round trip so the later removal of abi does not change lastMetadata.
        lastMetadata = JSONObject(summary.toString())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // ProcessStateSummary 容量有限，超长时先舍弃 abi
            if (summary.toString().toByteArray(Charsets.UTF_8).size > MAX_SUMMARY_BYTES) {
                summary.remove("abi")
            }
            // If the summary is still over 128 bytes without abi it is not written at all, and
            // failures from the system call are ignored.
            val bytes = summary.toString().toByteArray(Charsets.UTF_8)
            if (bytes.size <= MAX_SUMMARY_BYTES) {
                runCatching { manager.setProcessStateSummary(bytes) }
            }
        }

        val environment = mapOf(
            "deviceModel" to Build.MODEL,
            "deviceBrand" to Build.BRAND,
            "sdkInt" to Build.VERSION.SDK_INT,
            "exitHistorySupported" to (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R),
        )
        // ISO-8601 UTC strings of equal width sort in time order, so this puts the newest first;
        // take then caps the list at 8.
        val sorted = incidents
            .sortedWith(compareByDescending<Map<String, Any?>> { it["time"] as String? })
            .take(MAX_INCIDENTS)

        return mapOf("environment" to environment, "incidents" to sorted)
    }

    @JvmStatic
    fun formatIso8601(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            // A new formatter per call, fixed to UTC and the US locale, so the output does not
            // vary with the device's zone or language.
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(timeMillis))

    @JvmStatic
    fun buildIncidentId(timestampMs: Long, kind: String, pid: Int): String {
        // The same kind, pid and timestamp always give the same id, so an incident keeps its id
        // across reports; the first 16 digest bytes become 32 lowercase hex characters.
        val bytes = MessageDigest.getInstance("SHA-256").digest("$kind:$pid:$timestampMs".toByteArray(Charsets.UTF_8))
        return bytes.take(16).joinToString("") { "%02x".format(it) }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun toIncident(source: JSONObject): LinkedHashMap<String, Any> {
        val incident = LinkedHashMap<String, Any>()
        for (key in INCIDENT_KEYS) {
            // Keys that are absent or hold JSON null are omitted rather than stored.
            if (source.has(key) && !source.isNull(key)) {
                incident[key] = source.get(key)
            }
        }
        return incident
    }
}
