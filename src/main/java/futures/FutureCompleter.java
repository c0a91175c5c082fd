/*
 * Wraps a Guava SettableFuture; set completes it at most once and returns false if it is already
 * done.
 */
package futures;

import com.google.common.util.concurrent.SettableFuture;

// Completer of a listenable future.
public final class FutureCompleter {

    public final SettableFuture<Object> future = SettableFuture.create();

    public boolean set(Object value) {
        return this.future.set(value);
    }
}
