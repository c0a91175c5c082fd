// Stand-in for kotlin.Result.exceptionOrNull (short name kept from the shrunk build).
package k4;

public final class h_2 {
    public static Throwable a(Object result) {
        return result instanceof g_2 ? ((g_2) result).a() : null;
    }
}
