// Stand-in for media3's ListenerSet.IterationFinishedEvent (short name kept).
package K0;

public interface o_2 {
    void e(Object listener, Object flags);
}
