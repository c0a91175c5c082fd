// Stand-in for media3's MediaLibraryInfo (short name kept).
package H0;

import java.util.HashSet;

public final class B_2 {
    /** registeredModules, registeredModulesString */
    public static final HashSet<String> a = new HashSet<>();
    public static String b = "media3.common";
}
