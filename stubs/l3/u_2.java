// Stand-in for Tink's ParametersSerializer (short name kept); only recorded.
package l3;

public final class u_2 {}
