// Stand-in for kotlin.Unit (short name kept from the shrunk build).
package k4;

public final class m_2 {
    public static final Object a = kotlin.Unit.INSTANCE;
}
