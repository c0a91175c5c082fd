// Stand-in for Tink's KeysetHandle.Entry (short name kept): c_2 = status, d = key id, a() = key.
package c3;

import O2.A5;

public class g_2 {
    public final Object c_2;
    public final int d;
    public final A5 b;

    public g_2(A5 key, Object status, int id) {
        b = key;
        c_2 = status;
        d = id;
    }

    public A5 a() {
        return b;
    }
}
