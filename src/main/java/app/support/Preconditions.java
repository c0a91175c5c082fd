/*
 * Throws NullPointerException with the given message when obj is null, and otherwise returns
 * without effect.
 */
package app.support;

public abstract class Preconditions {
    public static void requireNonNull(String error, Object obj) {
        if (obj == null) {
            throw new NullPointerException(error);
        }
    }
}
