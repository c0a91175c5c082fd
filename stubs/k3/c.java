// Stand-in for Tink's KmsClient (short name kept).
package k3;

public interface c {}
