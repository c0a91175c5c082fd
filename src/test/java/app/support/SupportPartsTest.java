/*
 * Plain JVM tests of several support helpers: the component graph's checks for cycles and
 * duplicate providers, an immutable list, the version parser, encoders that must throw, and the
 * stack-trace describer's frame rewriting and cause limits.
 */
package app.support;

import androidx.window.core.Version;

import static org.junit.Assert.*;

import app.bridge.StackTraces;
import java.util.*;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class SupportPartsTest {
    static t3.a_2 component(Class provides, int type, Class... deps) {
        Set<t3.k_2> d = new HashSet<>();
        for (Class c : deps) d.add(new t3.k_2(c, 1, 0));
        return new t3.a_2(Set.of(provides), d, type);
    }

    @Test
    public void componentGraphChecksCyclesAndSingleProviders() {
        // A provider and its one dependency, with no cycle, resolve without throwing.
        ComponentGraph.resolveDependencies(new ArrayList<>(List.of(
                component(Runnable.class, 0, Comparable.class), component(Comparable.class, 0))));
        t3.a_2 a = component(Runnable.class, 0, Comparable.class), b = component(Comparable.class, 0, Runnable.class);
        t3.a_2 c = component(CharSequence.class, 0, Runnable.class);
        // a and b depend on each other and c only depends on the cycle, so the message names a and
        // b but not c.
        String m = assertThrows(t3.l_2.class,
                () -> ComponentGraph.resolveDependencies(new ArrayList<>(List.of(a, b, c)))).getMessage();
        assertTrue(m, m.startsWith("Dependency cycle detected: [") && m.contains("" + a) && m.contains("" + b) && !m.contains("" + c));
        // Two providers of the same type are rejected with IllegalArgumentException.
        m = assertThrows(IllegalArgumentException.class, () -> ComponentGraph.resolveDependencies(
                new ArrayList<>(List.of(component(Runnable.class, 0), component(Runnable.class, 0))))).getMessage();
        assertEquals("Multiple components provide " + Runnable.class + ".", m);
    }

    @Test
    public void immutableListReadsLikeAListAndRefusesEveryChange() {
        // Only the first three array slots form the list, so the trailing "x" is outside it.
        ImmutableList l = ImmutableList.fromArray(new Object[] {"a", "b", "a", "x"}, 3);
        // Equality holds against any List with the same elements in the same order, whether
        // array-backed or linked.
        assertTrue(l.equals(List.of("a", "b", "a")) && l.equals(new LinkedList<>(List.of("a", "b", "a"))));
        assertFalse(l.equals(new LinkedList<>(List.of("a", "b", "c"))) || l.equals(List.of("a", "b")));
        assertEquals(List.of("a", "b", "a").hashCode(), l.hashCode());
        // A subList over the full range returns the same list object.
        assertSame(l, l.subList(0, 3));
        assertSame(O2.h_2.c0, l.subList(1, 1));
        // With no nulls present, indexOf(null) is -1, and the last "a" is at index 2.
        assertEquals(List.of(-1, 2, 1), List.of(l.indexOf(null), l.lastIndexOf("a"), l.indexOf("b")));
        // Every mutator must throw, even calls that would change nothing, such as adding an empty
        // list or removing by a predicate that is always false.
        List<ThrowingRunnable> mutators = List.of(() -> l.add("z"), () -> l.add(0, "z"), () -> l.remove("q"),
                () -> l.remove(0), () -> l.set(0, "z"), () -> l.addAll(List.of()), () -> l.addAll(0, List.of()),
                () -> l.removeAll(List.of()), () -> l.retainAll(List.of("a", "b")), () -> l.removeIf(x -> false),
                () -> l.clear(), () -> l.sort(null), () -> l.iterator().remove());
        for (ThrowingRunnable r : mutators) assertThrows(UnsupportedOperationException.class, r);
    }

    @Test
    public void versionParserNeedsThreeParts() {
        assertEquals(new Version(1, 2, 3, "rc1"), VersionParser.parseVersion("1.2.3-rc1"));
        // Two parts, a blank string and null all give null instead of throwing.
        for (String s : new String[] {"1.2", " ", null}) assertNull(VersionParser.parseVersion(s));
    }

    @Test
    public void throwingEncodersAlwaysThrow() {
        for (v3.d_2 e : List.of(ThrowingEncoderOne.INSTANCE, ThrowingEncoderTwo.INSTANCE, ThrowingEncoderThree.INSTANCE,
                ThrowingEncoderFour.INSTANCE, ThrowingEncoderFive.INSTANCE, ThrowingEncoderSix.INSTANCE)) {
            assertThrows(RuntimeException.class, () -> e.encode("x", null));
        }
    }

    @Test
    public void stackTracesWhitelistFramesAndCapCauses() {
        Error w = new Error();
        // In the first frame the class, method and file are all replaced by Unknown but line -2 is
        // kept; the second frame keeps its class and <init>, and its null file prints as Unknown.
        w.setStackTrace(new StackTraceElement[] {new StackTraceElement("a b", "m()", "x/y.java", -2),
                new StackTraceElement("a.B", "<init>", null, 1)});
        assertEquals("java.lang.Error\nat Unknown.unknown(Unknown:-2)\nat a.B.<init>(Unknown:1)",
                StackTraces.describeThrowable(w));
        Throwable chain = null;
        StackTraceElement[] st = new StackTraceElement[30];
        Arrays.fill(st, new StackTraceElement("a.B$C", "run", "B.java", 7));
        // Six nested throwables of 30 frames each come out as four blocks of 25 lines, each block
        // a header followed by 24 frames.
        for (int i = 0; i < 6; i++) (chain = new IllegalStateException(null, chain)).setStackTrace(st);
        String[] lines = StackTraces.describeThrowable(chain).split("\n");
        assertEquals(4 * 25, lines.length);
        assertEquals("at a.B$C.run(B.java:7)", lines[24]);
        assertEquals("java.lang.IllegalStateException", lines[25]);
        Throwable a = new Error(), b = new Exception();
        // a and b are each other's cause; each is printed once and the walk stops instead of
        // looping.
        a.initCause(b).setStackTrace(new StackTraceElement[0]);
        b.initCause(a).setStackTrace(new StackTraceElement[0]);
        assertEquals("java.lang.Error\njava.lang.Exception", StackTraces.describeThrowable(a));
        assertEquals("", StackTraces.describeThrowable(null));
    }
}
