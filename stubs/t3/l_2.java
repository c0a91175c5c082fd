// Stand-in for firebase-components DependencyCycleException (short name kept from the shrunk build).
package t3;

public final class l_2 extends RuntimeException {
    public l_2(String message) {
        super(message);
    }
}
