/*
 * Turns text of the form major.minor.revision with an optional '-' suffix into an
 * androidx.window.core.Version, returning null for null, blank or non-matching input.
 */
package app.support;

import androidx.window.core.Version;

import kotlin.text.StringsKt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class VersionParser {

    public static Version parseVersion(String version) {

        // All three numbers are required and matches() covers the whole string, so "1.2" and "
        // 1.2.3" give null, while "4.10.0-rc1" gives 4, 10, 0 and "rc1". Digits beyond int range
        // make parseInt throw NumberFormatException.
        Pattern patternVersion = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?");

        if (version == null || StringsKt.isBlank(version)) {
            return null;
        }

        Matcher m = patternVersion.matcher(version);
        if (m.matches()) {
            String majorSt = m.group(1);
            if (majorSt == null) {
                return null;
            }
            int major = Integer.parseInt(majorSt);

            String minorSt = m.group(2);
            if (minorSt == null) {
                return null;
            }
            int minor = Integer.parseInt(minorSt);

            String revisionSt = m.group(3);
            if (revisionSt == null) {
                return null;
            }
            int revision = Integer.parseInt(revisionSt);

            String description = "";
            if (m.group(4) != null) {
                description = m.group(4);
            }

            return new Version(major, minor, revision, description);
        }

        return null;
    }
}
