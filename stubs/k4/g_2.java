// Stand-in for kotlin.Result.Failure (short name kept from the shrunk build).
package k4;

public record g_2(Throwable a) {
}
