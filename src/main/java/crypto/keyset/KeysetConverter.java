package crypto.keyset;

import com.google.crypto.tink.shaded.protobuf.w_2;

import java.nio.charset.Charset;

import q3.G0_2;
import q3.H0_2;
import q3.L0_2;
import q3.M0_2;
import q3.Z0_2;
import q3.x0;

/**
 * Builds an {@link M0_2} from an {@link H0_2}: copies the keyset's own value
 * and, for every key, four of its fields into a new {@link L0_2} entry.
 */
@SuppressWarnings("all")
public abstract class KeysetConverter {

    public static final int DEFAULT_VERSION = 0;

    static {
        // The result is discarded. UTF-8 is a required charset on every Java platform, so this
        // lookup cannot fail.
        Charset.forName("UTF-8");
    }

    /**
     * Keys keep the order given by D(). A keyset with no keys yields a result carrying only the
     * version.
     */
    public static M0_2 convertKeyset(H0_2 TINKKeySet){
        w_2 builder = M0_2.B();
        int version = TINKKeySet.E();
        builder.e();
        M0_2.z((M0_2)builder.Y, version);
        for (G0_2 TINKKey : TINKKeySet.D()){
            w_2 keyBuilder = L0_2.D();
            String keyType = TINKKey.D().E();
            keyBuilder.e();
            L0_2.z((L0_2)keyBuilder.Y, keyType);
            x0 keyStatus = TINKKey.G();
            keyBuilder.e();
            L0_2.B((L0_2)keyBuilder.Y, keyStatus);
            Z0_2 keyVector = TINKKey.F();
            keyBuilder.e();
            L0_2.A((L0_2)keyBuilder.Y, keyVector);
            int keyIndex = TINKKey.E();
            keyBuilder.e();
            L0_2.C((L0_2)keyBuilder.Y, keyIndex);
            L0_2 key = (L0_2) keyBuilder.b();
            builder.e();
            M0_2.A((M0_2) builder.Y, key);

        }

        return (M0_2) builder.b();
    }
}
