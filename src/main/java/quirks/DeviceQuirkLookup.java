package quirks;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;

public final class DeviceQuirkLookup {
    private DeviceQuirkLookup() {
    }

    // The quirk of that class when this device has it, else null; each quirk checks the device.
    public static Object get(Class<?> type) {
        // Classes compare by identity, so subclasses do not match; any other class gives null.
        if (type == SmallDisplaySizeQuirk.class) {
            return SmallDisplaySizeQuirk.load() ? new SmallDisplaySizeQuirk() : null;
        }
        if (type == ExtraCroppingQuirk.class) {
            return ExtraCroppingQuirk.load() ? new ExtraCroppingQuirk() : null;
        }
        return null;
    }
}
