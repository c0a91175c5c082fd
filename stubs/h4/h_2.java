// Stand-in for an unknown library type, the ignored first parameter of JsonResultCallback (short name kept).
package h4;

public interface h_2 {}
