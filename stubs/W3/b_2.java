// Stand-in for Flutter's ActivityPluginBinding (short name kept from the shrunk build).
package W3;

public interface b_2 {
}
