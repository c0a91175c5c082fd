// Stand-in for kotlin.jvm.functions.Function2 (short name kept from the shrunk build).
package y4;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2 {
    Object f(Object a, Object b);

    default Object invoke(Object a, Object b) {
        return f(a, b);
    }
}
