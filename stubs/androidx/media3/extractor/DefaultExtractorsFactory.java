// Stand-in for media3's DefaultExtractorsFactory: the stand-in player sniffs the stream itself, so it builds no extractor.
package androidx.media3.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    @Override
    public Extractor[] createExtractors() {
        return new Extractor[0];
    }
}
