// Kind-switched function object; kind 6 (the only one used) turns a Byte into two uppercase hex digits.
package app.functions;

public final class ValueMapper implements y4.l_2 {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object b(Object value) {
        switch (kind) {
            case 6:
                return String.format("%02X", (Byte) value);
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
