// Stand-in for Tink's KeyStatus holder (short name kept): c = KeyStatus.ENABLED, handed on to Tink.
package c3;

import com.google.crypto.tink.KeyStatus;

public final class c {
    public static final KeyStatus c = KeyStatus.ENABLED;
}
