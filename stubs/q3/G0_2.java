// Stand-in for Tink's proto Keyset.Key (short name kept): D = key data, G = status, F = prefix type, E = key id.
package q3;

public class G0_2 {
    public final F0_2 a;
    public final x0 b;
    public final Z0_2 c;
    public final int d;

    public G0_2(F0_2 keyData, x0 status, Z0_2 prefixType, int keyId) {
        a = keyData;
        b = status;
        c = prefixType;
        d = keyId;
    }

    public F0_2 D() {
        return a;
    }

    public x0 G() {
        return b;
    }

    public Z0_2 F() {
        return c;
    }

    public int E() {
        return d;
    }
}
