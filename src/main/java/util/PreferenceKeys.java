/*
 * Makes a PrefKey from a name; equal names give equal keys.
 */
package util;

import preferences.PrefKey;

public final class PreferenceKeys {
    private PreferenceKeys() {
    }

    public static PrefKey stringSetKey(String name) {
        return new PrefKey(name);
    }
}
