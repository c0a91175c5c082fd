// Stand-in for firebase-components CycleDetector.ComponentNode (short name kept from the shrunk build).
package t3;

import java.util.HashSet;
import java.util.Set;

public final class i_2 {
    public final a_2 a;
    /** dependencies (i_2) */
    public final Set b = new HashSet();
    /** dependents (i_2) */
    public final Set c = new HashSet();

    public i_2(a_2 a) {
        this.a = a;
    }
}
