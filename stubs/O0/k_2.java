// Stand-in for a media3 Supplier lambda (short name kept): kind 0 supplies the captured load control.
package O0;

import java.util.function.Supplier;

public final class k_2 implements Supplier<Object> {
    public final int kind;
    public final Object value;

    public k_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
