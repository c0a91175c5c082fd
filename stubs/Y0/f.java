// Stand-in for media3's DefaultAllocator (short name kept): nothing is allocated.
package Y0;

public final class f {
}
