// Stand-in for media3's Timeline (short name kept): empty, or one window with one period whose uid is u.
package H0;

public final class T_2 {
    public final Object u;

    public T_2(Object uid) {
        u = uid;
    }

    /** isEmpty */
    public boolean p() {
        return u == null;
    }

    /** getWindowCount */
    public int o() {
        return u == null ? 0 : 1;
    }

    /** getIndexOfPeriod */
    public int b(Object uid) {
        return u != null && u.equals(uid) ? 0 : -1;
    }
}
