// Stand-in for the camera library's quirk of this name (served only as an .aar): present on the
// device models listed here.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SmallDisplaySizeQuirk {
    static final List<String> MODELS = Arrays.asList("COMPACT-100", "COMPACT-200");

    public static boolean load() {
        return MODELS.contains(Build.MODEL.toUpperCase(Locale.US));
    }
}
