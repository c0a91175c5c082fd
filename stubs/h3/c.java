// Stand-in for Tink's TinkFipsUtil.AlgorithmFipsCompatibility (short name kept): a = isCompatible, handed on to Tink.
package h3;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public enum c {
    ALGORITHM_NOT_FIPS;

    public boolean a() {
        return TinkFipsUtil.AlgorithmFipsCompatibility.valueOf(name()).isCompatible();
    }
}
