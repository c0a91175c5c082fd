// Stand-in for media3's Renderer.WakeupListener (short name kept).
package O0;

public interface H_2 {
    /** onWakeup */
    void a();
}
