// Stand-in for Tink's DeterministicAead primitive type (short name kept).
package c3;

import com.google.crypto.tink.DeterministicAead;

public interface b_2 extends DeterministicAead {}
