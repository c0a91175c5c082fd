// Stand-in for an R8 string-concatenation outline (short name kept from the shrunk build).
package p;

public final class K_2 {
    public static String e(String a, String b) {
        return a + b;
    }
}
