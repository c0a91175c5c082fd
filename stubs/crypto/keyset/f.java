// Stand-in for an unknown Tink type held by KeyEntry.handle (short name kept); nothing is called on it.
package crypto.keyset;

public interface f {}
