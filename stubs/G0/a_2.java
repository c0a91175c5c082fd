// Stand-in for firebase-encoders FieldDescriptor building and an R8 throw outline (short name kept from the shrunk build).
package G0;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    /** FieldDescriptor.builder().withProperty(annotation): the property map. */
    public static Map q(Class annotationType, Object annotation) {
        Map m = new HashMap();
        m.put(annotationType, annotation);
        return m;
    }

    /** build(): freezes the properties. */
    public static Map D(Map properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }

    /** The failure of an encode body R8 proved unreachable: its cast fails, or a null value is dereferenced. */
    public static RuntimeException h(Object obj) {
        return obj == null ? new NullPointerException() : new ClassCastException(obj.getClass().getName());
    }
}
