/*
 * Snapshot of the device model, SDK level and screen density, taken once by fromContext; the final
 * fields keep those values even if the density later changes.
 */
package devices;

import android.content.Context;
import android.os.Build;

public final class DeviceInfo {
    public final String model;
    public final int sdkInt;
    public final int densityDpi;

    private DeviceInfo(String model, int sdkInt, int densityDpi) {
        this.model = model;
        this.sdkInt = sdkInt;
        this.densityDpi = densityDpi;
    }

    public static DeviceInfo fromContext(Context context) {
        return new DeviceInfo(Build.MODEL, Build.VERSION.SDK_INT, context.getResources().getDisplayMetrics().densityDpi);
    }
}
