// Stand-in for Tink's MutableParametersRegistry (short name kept): b = putAll of named parameters.
package l3;

import java.util.HashMap;
import java.util.Map;

public final class o_2 {
    public static final o_2 b = new o_2();
    public final Map<Object, Object> a = new HashMap<>();

    public void b(Map named) {
        a.putAll(named);
    }
}
