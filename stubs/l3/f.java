// Stand-in for Tink's LegacyKeyManagerImpl (short name kept): type url, primitive class, key material type.
package l3;

public final class f {
    public final String a;
    public final Class b;
    public final q3.v0_2 c;

    public f(String typeUrl, Class primitive, q3.v0_2 type) {
        a = typeUrl;
        b = primitive;
        c = type;
    }
}
