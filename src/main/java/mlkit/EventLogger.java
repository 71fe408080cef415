/*
 * Builds one map per event, holding the package name, the installation id, the logger's and SDK's
 * names, the event's name, and the record's duration, code and entry lists, then passes it to the
 * telemetry server.
 */
package mlkit;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import hosts.TelemetryServer;

import java.util.Arrays;
import java.util.HashMap;

import stats.TraceStats;

// Sends trace events, tagged with the app and its installation id, to the telemetry server.
public class EventLogger {
    public final Context context;
    public final InstallationIdStore idStore;
    public final String name;

    public EventLogger(Context context, SharedPrefManager prefs, InstallationIdStore idStore, String name) {
        this.context = context;
        this.idStore = idStore;
        this.name = name;
    }

    public void log(TraceRecord record, TraceEvent event, String sdk) {
        TraceStats stats = record.stats;
        HashMap<String, Object> sent = new HashMap<>();
        sent.put("app", context.getPackageName());
        // On an installation's first call getId makes a random id and stores it, so later events
        // carry the same one.
        sent.put("installationId", idStore.getId());
        sent.put("logger", name);
        sent.put("sdk", sdk);
        sent.put("event", event.name());
        sent.put("durationMs", stats.duration);
        sent.put("code", stats.code);
        // Kept in a fixed order: primary, secondary, then extra entries.
        sent.put("entries", Arrays.asList(stats.primaryEntries, stats.secondaryEntries, stats.extraEntries));
        TelemetryServer.receive(sent);
    }
}
