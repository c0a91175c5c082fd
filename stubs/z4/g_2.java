// Stand-in for kotlin.jvm.internal.Intrinsics (short name kept from the shrunk build; name first, value second).
package z4;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 {
    /** checkNotNullParameter; written out so that the message names the caller, not this class. */
    public static void e(String name, Object value) {
        if (value == null) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            throw new NullPointerException("Parameter specified as non-null is null: method "
                    + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + name);
        }
    }

    public static void d(String expr, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expr);
    }

    public static void h(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
