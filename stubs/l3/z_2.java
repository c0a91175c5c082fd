// Stand-in for Tink's PrimitiveConstructor (short name kept): key class, primitive class, construction function.
package l3;

public final class z_2 {
    public final Class a, b;
    public final e3.v_2 c;

    public z_2(Class keyClass, Class primitiveClass, e3.v_2 fn) {
        a = keyClass;
        b = primitiveClass;
        c = fn;
    }
}
