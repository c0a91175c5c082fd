// Stand-in for Flutter's BinaryMessenger, reduced to handler registration by channel name (short name kept from the shrunk build).
package Z3;

public interface f {
    /** A null handler unregisters the channel. */
    void setMethodHandler(String channel, m_2 handler);

    void setStreamHandler(String channel, Y3.q handler);
}
