// ByteVC2 extractor for setup mode 0, bound to one stream and key; the stand-in player sniffs the stream itself and never calls it, so it only holds the two values.
package com.example.wuhuaguo_shortplay;

public final class CryptoExtractor implements androidx.media3.extractor.Extractor {
    public final String uri;
    public final String key;

    public CryptoExtractor(String uri, String key) {
        this.uri = uri;
        this.key = key;
    }
}
