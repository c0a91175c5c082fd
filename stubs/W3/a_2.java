// Stand-in for Flutter's ActivityAware (short name kept from the shrunk build).
package W3;

public interface a_2 {
    void onAttachedToActivity(b_2 binding);

    void onDetachedFromActivity();

    void onReattachedToActivityForConfigChanges(b_2 binding);

    void onDetachedFromActivityForConfigChanges();
}
