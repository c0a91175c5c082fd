// Stand-in for androidx.media3.decoder.DecoderException (short name kept from the shrunk build).
package N0;

public class e_2 extends Exception {
    public e_2(String message, Throwable cause) {
        super(message, cause);
    }
}
