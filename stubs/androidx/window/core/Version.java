// Stand-in for androidx.window.core.Version.
package androidx.window.core;

public record Version(int major, int minor, int patch, String description) {
}
