// Stand-in for kotlin.jvm.internal.Ref.BooleanRef (short name kept from the shrunk build).
package z4;

public final class l_2 {
    public boolean X;
}
