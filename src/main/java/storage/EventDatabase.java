/*
 * Creates a three-table event schema through SQLiteOpenHelper: backends, events that reference a
 * backend, and metadata rows that reference an event. Foreign keys are switched on for each
 * connection, so deleting a backend cascades to its events and their metadata. When onUpgrade
 * runs, it drops every table and recreates the schema.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The event store's database: the backends events go to, the events, and their metadata.
public class EventDatabase extends SQLiteOpenHelper {
    public static final int SCHEMA_VERSION = 1;

    /**
     * Children come before parents, so each table is dropped before the table it references.
     */
    private static final String[] TABLES = {"event_metadata", "events", "backends"};

    /**
     * When schemaVersion is above the stored version, the helper calls onUpgrade on first open.
     */
    public EventDatabase(int schemaVersion, Context context, String name) {
        super(context, name, null, schemaVersion);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A name may repeat with a different priority, but the same name and priority cannot
        // appear twice.
        db.execSQL("CREATE TABLE backends (_id INTEGER PRIMARY KEY, name TEXT NOT NULL, priority INTEGER NOT NULL,"
                + " next_request_ms INTEGER NOT NULL DEFAULT 0, UNIQUE (name, priority))");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY,"
                + " backend_id INTEGER NOT NULL REFERENCES backends (_id) ON DELETE CASCADE,"
                + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
                + " payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY,"
                + " event_id INTEGER NOT NULL REFERENCES events (_id) ON DELETE CASCADE,"
                + " name TEXT NOT NULL, value TEXT NOT NULL)");
        // Indexes the foreign-key column that joins events to backends.
        db.execSQL("CREATE INDEX events_backend ON events (backend_id)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Stored events are only a cache of what is still to send: start afresh.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }
}
