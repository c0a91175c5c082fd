// Stand-in for androidx SoftwareKeyboardControllerCompat; the same short name types AesSivKey.keyBytes (R8 merged both roles: Tink SecretBytes, short name kept).
package q0;

public final class q_2 {
    /** the implementation, a q0.n; or, as key bytes, the byte[] */
    public final Object X;

    public q_2(android.view.View view) {
        this.X = new n(view);
    }

    /** SecretBytes role: holds the key's bytes. */
    public q_2(byte[] bytes) {
        this.X = bytes;
    }
}
