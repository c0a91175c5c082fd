// Stand-in for Flutter's EventChannel.StreamHandler.
package Y3;

public interface q {
    void onListen(Object arguments, Z3.g_2 events);

    void onCancel(Object arguments);
}
