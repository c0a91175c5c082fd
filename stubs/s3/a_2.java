// Stand-in for Tink's util.Bytes (short name kept): equality by content, handed on to Tink.
package s3;

import com.google.crypto.tink.util.Bytes;

public final class a_2 {
    public final byte[] a;

    public a_2(byte[] a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && Bytes.copyFrom(a).equals(Bytes.copyFrom(((a_2) o).a));
    }

    @Override
    public int hashCode() {
        return Bytes.copyFrom(a).hashCode();
    }
}
