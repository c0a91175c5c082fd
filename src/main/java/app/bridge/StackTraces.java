package app.bridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds static helpers only and is never instantiated.
 */
public abstract class StackTraces {

	/**
	 * A frame line must match in full; the location part is capped at 140 characters, and lines
	 * matching neither pattern are dropped.
	 */
	public static final F4.f javaFramePattern =
		new F4.f("^\\s*at ([A-Za-z0-9_.$<>-]+)\\(([A-Za-z0-9_.$:-]{1,140})\\)\\s*$");
	public static final F4.f nativeFramePattern =
		new F4.f(".*#([0-9]{2})\\s+pc\\s+([a-fA-F0-9]{4,16})\\s+\\S*/([A-Za-z0-9_.+-]+\\.so)(?:\\s+.*)?");

	// Keeps the Java and native frames listed under the "main" thread of a thread dump.
	public static String extractMainThreadFrames(final String ndk) {
		final var frames = new ArrayList<String>();
		final var lines = new F4.d_2(ndk);
		var inMain = false;
		while (lines.hasNext()) {
			final var line = (String) lines.next();
			if (F4.o_2.j(line, "\"", false)) {
				// The next thread header after the main thread ends the scan.
				if (inMain) {
					break;
				}
				// Header lines only switch the main-thread state and never add frames themselves.
				inMain = F4.o_2.j(line, "\"main\"", false);
				continue;
			}

			if (!inMain) {
				continue;
			}

			final Matcher javaMatcher = javaFramePattern.X.matcher(line);
			// Both patterns are tried, but a line matching the Java pattern is always recorded as
			// a Java frame.
			final var java = javaMatcher.matches() ? new A0.t_2(javaMatcher, line) : null;
			final Matcher libsMatcher = nativeFramePattern.X.matcher(line);
			final var libs = libsMatcher.matches() ? new A0.t_2(libsMatcher, line) : null;
			if (java != null) {
				frames.add("at " + ((F4.e_2) java.q()).get(1) + "(" + ((F4.e_2) java.q()).get(2) + ")");
			} else if (libs != null) {
				frames.add("#" + ((F4.e_2) libs.q()).get(1) + " pc " + ((F4.e_2) libs.q()).get(2) + " " + ((F4.e_2) libs.q()).get(3));
			}

			// Stops after 64 kept frames, even if the main thread lists more.
			if (frames.size() >= 64) {
				break;
			}
		}

		return F4.g_2.B(12000, l4.j_2.t(frames, "\n", null, null, null, 62));
	}

	// Lists at most four distinct throwables of the cause chain with up to 24 frames each.
	public static String describeThrowable(final Throwable error) {
		final var frames = new ArrayList<String>();
		final var seen = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
		var thrown = error;
		// The identity set ends cyclic cause chains; the fifth distinct throwable is added, makes
		// the size 5 and ends the loop.
		while (thrown != null && seen.add(thrown) && seen.size() <= 4) {
			frames.add(F4.g_2.B(200, thrown.getClass().getName()));
			final StackTraceElement[] stackTrace = thrown.getStackTrace();
			// Traces shorter than 24 frames, including empty ones, are taken whole.
			final List<StackTraceElement> top = l4.h_2.n(stackTrace).subList(0, Math.min(24, stackTrace.length));
			for (final var trace : top) {
				final var file = trace.getFileName();
				// A null or non-matching name becomes "Unknown", so only whitelisted characters
				// reach the output.
				final var actualFile = file != null && Pattern.compile("[A-Za-z0-9_.-]{1,100}").matcher(file).matches() ? file : "Unknown";
				final var type = trace.getClassName();
				final var actualType = Pattern.compile("[A-Za-z0-9_.$-]{1,240}").matcher(type).matches() ? type : "Unknown";
				final var proc = trace.getMethodName();
				final var actualProc = Pattern.compile("[A-Za-z0-9_$<>-]{1,140}").matcher(proc).matches() ? proc : "unknown";
				// The line number is written as reported, including negative values.
				frames.add("at " + actualType + "." + actualProc + "(" + actualFile + ":" + trace.getLineNumber() + ")");
			}

			thrown = thrown.getCause();
		}

		return F4.g_2.B(12000, l4.j_2.t(frames, "\n", null, null, null, 62));
	}
}
