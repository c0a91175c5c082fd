// Stand-in for kotlin.ResultKt.createFailure (short name kept from the shrunk build).
package O2;

public final class n6 {
    public static Object a(Throwable t) {
        return new k4.g_2(t);
    }
}
