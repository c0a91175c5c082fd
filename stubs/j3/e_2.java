// Stand-in for Tink's WrappedDeterministicAead (short name kept): the primary and the primitives by prefix.
package j3;

import l3.y_2;

public final class e_2 {
    public final d_2 a;
    public final y_2 b;

    public e_2(d_2 primary, y_2 prefixMap) {
        a = primary;
        b = prefixMap;
    }
}
