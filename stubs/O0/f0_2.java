// Stand-in for media3's MediaSource.MediaPeriodId (short name made up; the code reads only its uid a).
package O0;

public final class f0_2 {
    public final Object a;

    f0_2(Object a) {
        this.a = a;
    }
}
