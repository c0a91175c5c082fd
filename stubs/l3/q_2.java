// Stand-in for Tink's MutableSerializationRegistry (short name kept): records serializers and parsers.
package l3;

import java.util.ArrayList;
import java.util.List;

/**
 * Only appends to a list; Tink's registry indexes these and rejects conflicting ones.
 */
public final class q_2 {
    public static final q_2 b = new q_2();
    public final List<Object> a = new ArrayList<>();

    public void f(u_2 parametersSerializer) {
        a.add(parametersSerializer);
    }

    public void e(Object parametersParser) {
        a.add(parametersParser);
    }

    public void d(Object keySerializer) {
        a.add(keySerializer);
    }

    public void c(Object keyParser) {
        a.add(keyParser);
    }
}
