// Stand-in for Tink's Key (short name kept): a = id requirement (may be null), b = parameters.
package O2;

public abstract class A5 {
    public abstract Integer a();

    public abstract crypto.keyset.k_2 b();
}
