// Stand-in for androidx SoftwareKeyboardControllerCompat's implementation (short name kept from the shrunk build).
package q0;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class n {
    private final View view;

    public n(View view) {
        this.view = view;
    }

    /** hide: hides the soft keyboard of the view's window. */
    public void z() {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
