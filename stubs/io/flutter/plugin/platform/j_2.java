// Stand-in for a Flutter platform-view object whose e(boolean) sets a flag (short name kept from the shrunk build).
package io.flutter.plugin.platform;

public class j_2 {

    public boolean a;

    public void e(boolean z) {
        this.a = z;
    }
}
