// Stand-in for media3's PlayerId (short name kept).
package P0;

public final class m_2 {
    /** UNSET */
    public static final m_2 c = new m_2("");
    /** name */
    public final String a;

    private m_2(String name) {
        a = name;
    }
}
