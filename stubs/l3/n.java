// Stand-in for Tink's MutableKeyDerivationRegistry (short name kept): records a derivation function per parameters class.
package l3;

import java.util.HashMap;
import java.util.Map;

public final class n {
    public static final n b = new n();
    public final Map<Class, d3.f> a = new HashMap<>();

    public void a(d3.f fn, Class parametersClass) {
        a.put(parametersClass, fn);
    }
}
