// Stand-in for media3's CueGroup (short name kept).
package X2;

public final class q_2 {
}
