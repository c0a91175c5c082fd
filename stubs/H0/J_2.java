// Stand-in for media3's PlaybackException (short name kept).
package H0;

public final class J_2 extends Exception {
    /** errorCode */
    public final int X;

    public J_2(String message, Throwable cause, int errorCode) {
        super(message, cause);
        X = errorCode;
    }

    /** getErrorCodeName, for the codes this player raises */
    public String a() {
        switch (X) {
            case 1003:
                return "ERROR_CODE_TIMEOUT";
            case 2000:
                return "ERROR_CODE_IO_UNSPECIFIED";
            default:
                return "invalid error code";
        }
    }
}
