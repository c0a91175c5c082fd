// Stand-in for media3's WakeLockManager / WifiLockManager (short name made up): keeps the flag, holds no lock.
package O0;

public final class w0_2 {
    public boolean k;

    /** setStayAwake */
    public void c(boolean stayAwake) {
        k = stayAwake;
    }
}
