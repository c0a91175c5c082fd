// Stand-in for media3's Format (short name kept).
package H0;

import java.util.ArrayList;
import java.util.List;

public final class p_2 {
    /** codecs, sampleMimeType */
    public String l, p;
    /** width, height */
    public int w, x;
    /** initializationData */
    public List<byte[]> s = new ArrayList<>();
}
