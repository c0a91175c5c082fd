// Stand-in for kotlin.collections.MapsKt mapCapacity/putAll/mapOf/plus (short name kept from the shrunk build).
package l4;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class u_2 {
    public static int c(int n) {
        return MapsKt.mapCapacity(n);
    }

    public static void g(Map m, k4.f[] pairs) {
        for (k4.f p : pairs) {
            m.put(p.a(), p.b());
        }
    }

    public static Map e(k4.f... pairs) {
        if (pairs.length == 0) {
            return s_2.X;
        }
        Map m = new LinkedHashMap(c(pairs.length));
        g(m, pairs);
        return m;
    }

    public static Map f(Map a, Map b) {
        return MapsKt.plus(a, b);
    }

    public static Map d(k4.f p) {
        return Collections.singletonMap(p.a(), p.b());
    }
}
