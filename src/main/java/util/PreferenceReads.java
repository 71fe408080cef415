/*
 * Looks a key up in the prefs' map and gives the default when the key is absent or stored as null.
 */
package util;

import preferences.MutablePrefs;
import preferences.PrefKey;

public final class PreferenceReads {
    private PreferenceReads() {
    }

    public static Object getOrDefault(MutablePrefs prefs, PrefKey key, Object defaultValue) {
        Object value = prefs.asMap().get(key);
        return value != null ? value : defaultValue;
    }
}
