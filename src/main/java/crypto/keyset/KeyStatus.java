/*
 * Three named status constants, all created with label 0. For label 0, toString returns the stored
 * name; any other label falls back to Object.toString.
 */
package crypto.keyset;

public final class KeyStatus {

    public static final KeyStatus ENABLED = new KeyStatus(0, "ENABLED");
    public static final KeyStatus DISABLED = new KeyStatus(0, "DISABLED");
    public static final KeyStatus DESTROYED = new KeyStatus(0, "DESTROYED");
    public final Object kind;
    public final int label;

    public KeyStatus(int kind, Object obj) {
        this.label = kind;
        this.kind = obj;
    }

    @Override
    public String toString() {
        switch (label) {
            case 0:
                return (String) kind;
            default:
                return super.toString();
        }
    }
}
