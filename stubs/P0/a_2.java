// Stand-in for media3's AnalyticsListener.EventTime (short name kept).
package P0;

public final class a_2 {
}
