// Stand-in for androidx WindowInsetsControllerCompat Impl35 (short name kept from the shrunk build).
package q0;

public class d0_2 extends a0_2 {
    public d0_2(android.view.Window window, q_2 keyboard, int kind) {
        super(window, keyboard, kind);
    }
}
