// Stand-in for the Flutter engine's ActivityPluginBinding implementation (short name kept from the shrunk build).
package P3;

public final class d_2 implements W3.b_2 {
    /** getActivity */
    public final android.app.Activity a;

    public d_2(android.app.Activity a) {
        this.a = a;
    }
}
