// Stand-in for kotlin.collections.EmptyMap (short name kept from the shrunk build).
package l4;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

public final class s_2 extends AbstractMap implements Serializable {
    public static final s_2 X = new s_2();

    public Set entrySet() {
        return Collections.emptySet();
    }
}
