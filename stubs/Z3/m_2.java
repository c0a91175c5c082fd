// Stand-in for Flutter's MethodChannel.MethodCallHandler (short name kept from the shrunk build).
package Z3;

public interface m_2 {
    /** onMethodCall */
    void q(P0.b_2 call, D3.k_2 result);
}
