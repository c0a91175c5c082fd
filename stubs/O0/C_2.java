// Stand-in for media3's device-id listener of VirtualDeviceIdChangeListener (short name kept): the player keeps no device id.
package O0;

import java.util.function.IntConsumer;

public final class C_2 implements IntConsumer {
    @Override
    public void accept(int deviceId) {
    }
}
