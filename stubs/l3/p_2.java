// Stand-in for Tink's MutablePrimitiveRegistry (short name kept): records wrappers (c) and constructors (b).
package l3;

import java.util.ArrayList;
import java.util.List;

public final class p_2 {
    public static final p_2 b = new p_2();
    public final List<Object> a = new ArrayList<>();

    public void c(D_2 wrapper) {
        a.add(wrapper);
    }

    public void b(z_2 constructor) {
        a.add(constructor);
    }
}
