// Stand-in for Guava Preconditions checkArgument/checkState (short name kept from the shrunk build; m takes the message first).
package O2;

import com.google.common.base.Preconditions;

public final class S4_2 {
    public static void f(boolean ok) {
        Preconditions.checkArgument(ok);
    }

    public static void n(boolean ok) {
        Preconditions.checkState(ok);
    }

    public static void m(String message, boolean ok) {
        Preconditions.checkState(ok, message);
    }
}
