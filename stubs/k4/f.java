// Stand-in for kotlin.Pair (short name kept from the shrunk build).
package k4;

public record f(Object a, Object b) {
}
