// Stand-in for Tink's DeterministicAeadWithId (short name kept): a primitive and its key id.
package j3;

public final class d_2 {
    public final c3.b_2 a;
    public final int b;

    public d_2(c3.b_2 primitive, int id) {
        a = primitive;
        b = id;
    }
}
