// Stand-in for androidx.window.core.Version (short name kept from the shrunk build).
package Z1;

public record k_2(int major, int minor, int patch, String description) {
}
