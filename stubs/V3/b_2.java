// Stand-in for Flutter's FlutterPlugin (short name kept from the shrunk build).
package V3;

public interface b_2 {
    void onAttachedToEngine(a_2 binding);

    void onDetachedFromEngine(a_2 binding);
}
