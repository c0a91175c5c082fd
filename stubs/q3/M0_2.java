// Stand-in for Tink's proto KeysetInfo (short name kept): B = newBuilder, z = setPrimaryKeyId, A = addKeyInfo.
package q3;

import com.google.crypto.tink.shaded.protobuf.w_2;

import java.util.ArrayList;
import java.util.List;

public class M0_2 {
    public int a;
    public final List<L0_2> b = new ArrayList<>();

    public static w_2 B() {
        return new w_2(new M0_2());
    }

    public static void z(M0_2 m, int primaryKeyId) {
        m.a = primaryKeyId;
    }

    public static void A(M0_2 m, L0_2 info) {
        m.b.add(info);
    }
}
