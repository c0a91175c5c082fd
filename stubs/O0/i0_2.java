// Stand-in for media3's TrackSelectorResult (short name made up; the code reads only its tracks d).
package O0;

public final class i0_2 {
    public final j0_2 d;

    i0_2(j0_2 d) {
        this.d = d;
    }
}
