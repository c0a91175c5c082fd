// Stand-in for Tink's proto OutputPrefixType (short name kept).
package q3;

public enum Z0_2 { UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY }
