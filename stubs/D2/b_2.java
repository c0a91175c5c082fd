// Stand-in for Tink's TinkBugException (short name kept).
package D2;

public final class b_2 extends RuntimeException {
    public b_2(Throwable cause) {
        super(cause);
    }
}
