package mlkit;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

// The id of this app installation, made on first use and kept in the preferences file options names.
public class InstallationIdStore {
    private final SharedPreferences preferences;

    public InstallationIdStore(Context context, InstallationOptions options) {
        preferences = context.getSharedPreferences(options.name, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two first calls on this store cannot make two ids. apply writes to disk
     * later, but the in-memory preferences hold the id at once.
     */
    public synchronized String getId() {
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("id", id).apply();
        }
        return id;
    }
}
