// Stand-in for Tink's proto AesSivKey (short name kept): E = parser(), handed on to Tink.
package q3;

public class W_2 {
    public static Object E() {
        return com.google.crypto.tink.proto.AesSivKey.parser();
    }
}
