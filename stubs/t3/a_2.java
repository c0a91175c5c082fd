// Stand-in for firebase-components Component (short name kept from the shrunk build).
package t3;

import java.util.Set;

public final class a_2 {
    /** provided interfaces (Class) */
    public final Set a;
    /** dependencies (k_2) */
    public final Set b;
    /** type: 0 = single value, 1 = set */
    public final int c;

    public a_2(Set a, Set b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public String toString() {
        return "Component<" + a + ">{type=" + c + ", deps=" + b + "}";
    }
}
