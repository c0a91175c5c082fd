// Stand-in for media3's DataSource.Factory (short name kept).
package M0;

public interface h_2 {
    /** createDataSource */
    i_2 e();
}
