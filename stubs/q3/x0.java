// Stand-in for Tink's proto KeyStatusType (short name kept).
package q3;

public enum x0 { UNKNOWN_STATUS, ENABLED, DISABLED, DESTROYED }
