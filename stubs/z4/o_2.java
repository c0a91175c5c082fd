// Stand-in for kotlin.jvm.internal.Ref.ObjectRef (short name kept from the shrunk build).
package z4;

public final class o_2 {
    public Object X;
}
