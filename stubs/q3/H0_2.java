// Stand-in for Tink's proto Keyset (short name kept): E = primary key id, D = keys.
package q3;

import java.util.List;

public class H0_2 {
    public final int a;
    public final List<G0_2> b;

    public H0_2(int primaryKeyId, List<G0_2> keys) {
        a = primaryKeyId;
        b = keys;
    }

    public int E() {
        return a;
    }

    public List<G0_2> D() {
        return b;
    }
}
