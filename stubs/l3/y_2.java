// Stand-in for Tink's PrefixMap (short name kept): primitives grouped by output prefix.
package l3;

import java.util.List;
import java.util.Map;

public final class y_2 {
    public final Map<s3.a_2, List<j3.d_2>> a;

    public y_2(Map<s3.a_2, List<j3.d_2>> byPrefix) {
        a = byPrefix;
    }
}
