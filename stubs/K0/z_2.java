// Stand-in for the StuckPlayerDetector's Player.Listener (short name kept).
package K0;

public final class z_2 implements androidx.media3.common.Player.Listener {
}
