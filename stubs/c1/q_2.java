// Stand-in for media3's ExtractorsFactory (short name kept).
package c1;

public interface q_2 {
    /** createExtractors */
    n[] c();
}
