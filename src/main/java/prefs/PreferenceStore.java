package prefs;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import preferences.MutablePrefs;
import preferences.PrefKey;

// Recent items: item ids in string sets under their key names, with their count and the last one.
public class PreferenceStore {
    public static final PrefKey COUNT_KEY = new PrefKey("recent_count");
    public static final PrefKey LAST_KEY = new PrefKey("recent_last");

    // The key of the string set holding itemId, or null.
    public static PrefKey findKeyFor(MutablePrefs prefs, String itemId) {
        // HashMap order is unspecified, so if itemId is in several sets, which key is found may
        // vary.
        for (Map.Entry entry : (Set<Map.Entry>) prefs.asMap().entrySet()) {
            // Values that are not sets are skipped.
            if (entry.getValue() instanceof Set && ((Set) entry.getValue()).contains(itemId)) {
                return (PrefKey) entry.getKey();
            }
        }
        return null;
    }

    // Takes itemId out of its set; the count is the caller's to keep.
    public static void removeEntry(MutablePrefs prefs, String itemId) {
        // Only the first set found loses itemId.
        PrefKey key = findKeyFor(prefs, itemId);
        if (key != null) {
            // The set is copied rather than edited in place, and the copy is stored in its stead.
            Set rest = new HashSet((Set) prefs.asMap().get(key));
            rest.remove(itemId);
            // An emptied set stays stored under its key.
            prefs.set(key, rest);
        }
    }
}
