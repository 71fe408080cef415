/*
 * Collects camera option values in a map; putting an option again replaces its value.
 */
package options;

import camera.CameraOption;

import java.util.HashMap;
import java.util.Map;

public final class MutableOptions {
    public final Map<CameraOption, Object> values = new HashMap<>();

    public void put(CameraOption option, Object value) {
        values.put(option, value);
    }
}
