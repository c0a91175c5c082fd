// Stand-in for Flutter's EventChannel (short name kept from the shrunk build).
package Y3;

public final class r_2 {
    private final Z3.f messenger;
    private final String name;

    public r_2(Z3.f messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** setStreamHandler; null unregisters. */
    public void d0(q handler) {
        messenger.setStreamHandler(name, handler);
    }
}
