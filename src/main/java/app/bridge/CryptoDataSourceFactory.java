/*
 * Supplies Media3 with an extractor and a data source that share one uri and key, so both reading
 * and parsing a stream go through CryptoDataSource and CryptoExtractor. Each create call builds a
 * new instance from the same pair.
 */
package app.bridge;

import androidx.media3.datasource.DataSource;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

/**
 * 自定义数据源工厂，注入解密逻辑。
 */
public final class CryptoDataSourceFactory implements ExtractorsFactory, DataSource.Factory {
    public final String uri;
    public final String key;

    public CryptoDataSourceFactory(final ShortplayPlugin plugin, final String uri, final String key) {
        this.uri = uri;
        this.key = key;
    }

    @Override
    public Extractor[] createExtractors() {
        // The array holds a single extractor, so no other format parser is offered.
        return new com.example.wuhuaguo_shortplay.CryptoExtractor[] { new com.example.wuhuaguo_shortplay.CryptoExtractor(this.uri, this.key) };
    }

    @Override
    public DataSource createDataSource() {
        return new CryptoDataSource(this.uri, this.key);
    }

    public CryptoDataSourceFactory(final String uri, final String key) {
        this.uri = uri;
        this.key = key;
    }
}
