// Stand-in for Tink's AesSivProtoSerialization (short name kept): parameters serializer/parser, key serializer/parser, only recorded.
package j3;

import l3.u_2;

public final class a_2 {
    public static final u_2 a = new u_2();
    public static final Object b = new Object(), c_2 = new Object(), d = new Object();
}
