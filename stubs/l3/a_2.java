// Stand-in for Tink's KeyManagerRegistry (short name kept): d = the global instance, d(..) records a key manager.
package l3;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public static final a_2 d = new a_2();
    public final List<f> a = new ArrayList<>();

    public void d(f keyManager) {
        a.add(keyManager);
    }
}
