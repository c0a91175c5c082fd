// Stand-in for an unknown library type built with a size, KeyConfig's shared pool (short name kept).
package Q0;

public final class C_2 {
    public final int a;

    public C_2(int size) {
        a = size;
    }
}
