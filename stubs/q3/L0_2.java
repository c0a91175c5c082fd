// Stand-in for Tink's proto KeysetInfo.KeyInfo (short name kept): type url, status, prefix type, key id.
package q3;

import com.google.crypto.tink.shaded.protobuf.w_2;

public class L0_2 {
    public String a;
    public x0 b;
    public Z0_2 c;
    public int d;

    public static w_2 D() {
        return new w_2(new L0_2());
    }

    public static void z(L0_2 m, String typeUrl) {
        m.a = typeUrl;
    }

    public static void B(L0_2 m, x0 status) {
        m.b = status;
    }

    public static void A(L0_2 m, Z0_2 prefixType) {
        m.c = prefixType;
    }

    public static void C(L0_2 m, int keyId) {
        m.d = keyId;
    }
}
