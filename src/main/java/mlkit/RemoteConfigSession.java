package mlkit;

import java.util.Map;

import widget.PlatformBridge;

// Remote config as fetched and as in use; tracer (a PlatformBridge over an EventLogger) records
// its traces.
public class RemoteConfigSession {
    /**
     * Both maps are null until assigned.
     */
    public Map<String, String> activeConfig;
    public Map<String, String> fetchedConfig;
    public final PlatformBridge tracer;

    public RemoteConfigSession(PlatformBridge tracer) {
        this.tracer = tracer;
    }
}
