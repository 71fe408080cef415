package core;

import java.util.Map;

// The option values of one camera use case.
public class UseCaseSettings {
    /**
     * Keyed by option name; the map is kept as given, not copied.
     */
    public final Map<String, Object> values;

    public UseCaseSettings(Map<String, Object> values) {
        this.values = values;
    }
}
