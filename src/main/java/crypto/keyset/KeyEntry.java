/*
 * Mutable record pairing a fixed KeyCondition owner with a flag and an f handle that starts as
 * null.
 */
package crypto.keyset;

import crypto.keyset.f;

@SuppressWarnings("all")
public final class KeyEntry {

    public final KeyCondition owner;
    public boolean flag;
    public f handle = null;

    public KeyEntry(KeyCondition owner) {
        this.owner = owner;
    }
}
