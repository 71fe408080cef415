/*
 * set adds or replaces a value under its key; asMap returns this same backing map, not a copy.
 */
package preferences;

import java.util.HashMap;
import java.util.Map;

// Stored preferences by PrefKey.
public final class MutablePrefs {
    private final Map values = new HashMap();

    public void set(PrefKey key, Object value) {
        values.put(key, value);
    }

    public Map asMap() {
        return values;
    }
}
