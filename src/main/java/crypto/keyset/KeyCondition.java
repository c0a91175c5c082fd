/*
 * Abstract readiness test that subclasses implement; a KeyEntry holds one as its owner.
 */
package crypto.keyset;

public abstract class KeyCondition {

    public abstract boolean isReady();

}
