// Stand-in for media3's Extractor (short name kept).
package c1;

public interface n {
}
