// Stands in for the telemetry server logged events are sent to: it keeps what it receives, in order.
package hosts;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public final class TelemetryServer {
    public static final LinkedBlockingQueue<Map<String, Object>> received = new LinkedBlockingQueue<>();

    private TelemetryServer() {
    }

    public static void receive(Map<String, Object> event) {
        received.add(event);
    }
}
