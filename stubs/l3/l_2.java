// Stand-in for Tink's MonitoringAnnotations (short name kept); used only as a map key class.
package l3;

public final class l_2 {}
