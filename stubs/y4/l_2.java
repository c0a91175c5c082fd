// Stand-in for kotlin.jvm.functions.Function1 (short name kept from the shrunk build).
package y4;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1 {
    Object b(Object a);

    default Object invoke(Object a) {
        return b(a);
    }
}
