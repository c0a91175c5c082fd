// Stand-in for Tink's AES-SIV key derivation function (short name kept); only recorded by the registry.
package d3;

public final class f {}
