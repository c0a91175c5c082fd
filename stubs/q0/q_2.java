// Stand-in for androidx SoftwareKeyboardControllerCompat; the same short name types AesSivKey.keyBytes (short name kept from the shrunk build).
package q0;

public final class q_2 {
    /** the implementation, a q0.n */
    public final Object X;

    public q_2(android.view.View view) {
        this.X = new n(view);
    }
}
