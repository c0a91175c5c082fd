// Stand-in for Flutter's MethodChannel.Result (short name kept from the shrunk build).
package D3;

public interface k_2 {
    /** notImplemented */
    void a();

    /** success */
    void b(Object result);

    /** error */
    void c(String code, String message, Object details);
}
