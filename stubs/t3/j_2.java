// Stand-in for firebase-components CycleDetector.Dep (short name kept from the shrunk build).
package t3;

/** A provided interface and whether it is a set binding; equal by value. */
public record j_2(Class a, boolean b) {
}
