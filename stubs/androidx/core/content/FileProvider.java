// Stand-in for androidx FileProvider.getUriForFile, reading the roots from the provider's paths meta-data (short name kept from the shrunk build).
package androidx.core.content;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class FileProvider {
    /** getUriForFile: content://authority/root-name/relative-path */
    public static Uri d(Context context, String authority, File file) {
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        String name = null;
        String root = null;
        String path;
        // The paths XML is parsed again on every call here, while AndroidX caches the parsed roots
        // per authority.
        try (XmlResourceParser in = info.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS")) {
            if (in == null) {
                throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
            }
            path = file.getCanonicalPath();
            for (int type = in.next(); type != XmlPullParser.END_DOCUMENT; type = in.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = in.getName();
                // Only files-path, cache-path and external-files-path roots are read here, while
                // AndroidX also maps root-path, external-path, external-cache-path and
                // external-media-path, so a file under those roots fails here.
                File base = tag.equals("files-path") ? context.getFilesDir()
                        : tag.equals("cache-path") ? context.getCacheDir()
                        : tag.equals("external-files-path") ? context.getExternalFilesDir(null) : null;
                if (base == null) {
                    continue;
                }
                String sub = in.getAttributeValue(null, "path");
                String candidate = new File(base, sub != null ? sub : "").getCanonicalPath();
                // The longest root containing the file wins.
                if ((path.equals(candidate) || path.startsWith(candidate.endsWith("/") ? candidate : candidate + "/"))
                        && (root == null || candidate.length() > root.length())) {
                    root = candidate;
                    name = in.getAttributeValue(null, "name");
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to resolve " + file + " for " + authority, e);
        }
        if (root == null) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        }
        String relative = path.substring(Math.min(path.length(), root.endsWith("/") ? root.length() : root.length() + 1));
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath(Uri.encode(name) + '/' + Uri.encode(relative, "/")).build();
    }
}
