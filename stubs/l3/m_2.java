// Stand-in for Tink's MutableKeyCreationRegistry (short name kept): records a key creator per parameters class.
package l3;

import java.util.HashMap;
import java.util.Map;

public final class m_2 {
    public static final m_2 b = new m_2();
    public final Map<Class, d3.g_2> a = new HashMap<>();

    public void a(d3.g_2 fn, Class parametersClass) {
        a.put(parametersClass, fn);
    }
}
