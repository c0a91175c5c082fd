// Stand-in for Tink's PrefixMap (short name kept): primitives grouped by output prefix.
package l3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class y_2 {
    public final Map<s3.a_2, List<j3.d_2>> a;

    public y_2(Map<s3.a_2, List<j3.d_2>> byPrefix) {
        a = byPrefix;
    }

    /** getAllWithMatchingPrefix: those under the text's first 5 bytes, then those with no prefix. */
    public List<j3.d_2> a(byte[] text) {
        List<j3.d_2> all = new ArrayList<>();
        if (text.length >= 5) {
            all.addAll(a.getOrDefault(new s3.a_2(Arrays.copyOf(text, 5)), List.of()));
        }
        all.addAll(a.getOrDefault(new s3.a_2(new byte[0]), List.of()));
        return all;
    }
}
