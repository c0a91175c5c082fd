// Stand-in for Tink's Parameters (short name kept from the shrunk build); a = hasIdRequirement.
package crypto.keyset;

public abstract class k_2 {
    public abstract boolean a();
}
