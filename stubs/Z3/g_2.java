// Stand-in for Flutter's EventChannel.EventSink (short name kept from the shrunk build).
package Z3;

public interface g_2 {
    /** success */
    void a(Object event);
}
