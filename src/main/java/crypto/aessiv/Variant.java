// AES-SIV output-prefix variant (as Tink's AesSivParameters.Variant); toString is the name.
package crypto.aessiv;

public enum Variant { TINK, CRUNCHY, NO_PREFIX }
