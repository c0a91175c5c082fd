// Stand-in for media3's DefaultExtractorsFactory (short name kept): the stand-in player sniffs the stream itself, so it builds no extractor.
package c1;

public final class k_2 implements q_2 {
    @Override
    public n[] c() {
        return new n[0];
    }
}
