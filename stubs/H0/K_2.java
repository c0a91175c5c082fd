// Stand-in for media3's PlaybackParameters (short name kept): the speed, compared by value.
package H0;

public final class K_2 {
    public final float a;

    public K_2(float speed) {
        a = speed;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof K_2 && ((K_2) o).a == a;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(a);
    }
}
