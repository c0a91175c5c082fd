// Stand-in for Tink's proto KeyData.KeyMaterialType (short name kept).
package q3;

public enum v0_2 { SYMMETRIC }
