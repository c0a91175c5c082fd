// Stand-in for firebase-components Dependency (short name kept from the shrunk build).
package t3;

public final class k_2 {
    public final Class a;
    /** type: 0 = optional, 1 = required, 2 = set */
    public final int b;
    /** injection: 0 = direct, 1 = provider, 2 = deferred */
    public final int c;

    public k_2(Class a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public String toString() {
        return "Dependency{" + a + ", type=" + b + ", injection=" + c + "}";
    }
}
