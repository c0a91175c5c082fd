/*
 * Static helpers that turn stack information into bounded plain text. One filters a thread-dump
 * text down to the main thread's Java and native frames; the other flattens a throwable's cause
 * chain. Both rebuild each frame line from regex-checked parts instead of copying it, join the
 * lines with newlines and cut the result to 12000 characters.
 */
package app.bridge;

import kotlin.collections.ArraysKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.regex.Pattern;

public abstract class StackTraces {

	/**
	 * Matches a Java frame such as "  at a.B.run(B.java:42)": group 1 is "a.B.run" and group 2 is
	 * "B.java:42", which may be at most 140 characters.
	 */
	public static final Regex javaFramePattern =
		new Regex("^\\s*at ([A-Za-z0-9_.$<>-]+)\\(([A-Za-z0-9_.$:-]{1,140})\\)\\s*$");
	/**
	 * Matches a native frame such as "#05 pc 0001a2b4 /system/lib64/libc.so (abort+12)": group 1
	 * is "05", group 2 is the 4 to 16 digit hex pc, and group 3 is "libc.so" after the last slash.
	 * The trailing text is dropped.
	 */
	public static final Regex nativeFramePattern =
		new Regex(".*#([0-9]{2})\\s+pc\\s+([a-fA-F0-9]{4,16})\\s+\\S*/([A-Za-z0-9_.+-]+\\.so)(?:\\s+.*)?");

	// Keeps the Java and native frames listed under the "main" thread of a thread dump.
	public static String extractMainThreadFrames(final String ndk) {
		final var frames = new ArrayList<String>();
		final var lines = StringsKt.lineSequence(ndk).iterator();
		var inMain = false;
		while (lines.hasNext()) {
			final var line = (String) lines.next();
			if (StringsKt.startsWith(line, "\"", false)) {
				// The next thread header after the main thread ends the scan.
				if (inMain) {
					break;
				}
				// Any line starting with a quote is a thread header; only a header that starts
				// with "main" in quotes turns collection on for the lines that follow.
				inMain = StringsKt.startsWith(line, "\"main\"", false);
				continue;
			}

			if (!inMain) {
				continue;
			}

			// Lines inside the main block that match neither pattern are skipped.
			final var java = javaFramePattern.matchEntire(line);
			final var libs = nativeFramePattern.matchEntire(line);
			if (java != null) {
				frames.add("at " + java.getGroupValues().get(1) + "(" + java.getGroupValues().get(2) + ")");
			} else if (libs != null) {
				frames.add("#" + libs.getGroupValues().get(1) + " pc " + libs.getGroupValues().get(2) + " " + libs.getGroupValues().get(3));
			}

			// Collection stops at 64 frames, even if more of the main thread remains.
			if (frames.size() >= 64) {
				break;
			}
		}

		return StringsKt.take(String.join("\n", frames), 12000);
	}

	// Lists at most four distinct throwables of the cause chain with up to 24 frames each.
	public static String describeThrowable(final Throwable error) {
		final var frames = new ArrayList<String>();
		// An identity set ends the loop when a throwable repeats, so a cycle in the cause chain
		// cannot loop forever.
		final var seen = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
		var thrown = error;
		// seen.add runs before the size check, so the fifth distinct throwable is added, pushes
		// the size to 5 and ends the loop unwritten.
		while (thrown != null && seen.add(thrown) && seen.size() <= 4) {
			frames.add(StringsKt.take(thrown.getClass().getName(), 200));
			final StackTraceElement[] stackTrace = thrown.getStackTrace();
			// Only the top min(24, length) frames are kept; an empty trace writes just the class
			// name line.
			final List<StackTraceElement> top = ArraysKt.asList(stackTrace).subList(0, Math.min(24, stackTrace.length));
			for (final var trace : top) {
				final var file = trace.getFileName();
				// A null file name, or a name failing its character or length check, becomes
				// "Unknown"; class and method names are handled the same way, so output lines hold
				// only these characters.
				final var actualFile = file != null && Pattern.compile("[A-Za-z0-9_.-]{1,100}").matcher(file).matches() ? file : "Unknown";
				final var type = trace.getClassName();
				final var actualType = Pattern.compile("[A-Za-z0-9_.$-]{1,240}").matcher(type).matches() ? type : "Unknown";
				final var proc = trace.getMethodName();
				final var actualProc = Pattern.compile("[A-Za-z0-9_$<>-]{1,140}").matcher(proc).matches() ? proc : "unknown";
				// getLineNumber can be negative when no line is known, and it is written as is.
				frames.add("at " + actualType + "." + actualProc + "(" + actualFile + ":" + trace.getLineNumber() + ")");
			}

			thrown = thrown.getCause();
		}

		return StringsKt.take(String.join("\n", frames), 12000);
	}
}
