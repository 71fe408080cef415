package menu;

import channels.PointerIconRegistry;

import mlkit.EventLogger;
import mlkit.TraceEvent;

import trace.TraceEventBuilder;

// Logs one trace event; record wraps the event's TraceEventBuilder. Kind 4 is the only kind made.
public class LogTask implements Runnable {
    private final EventLogger logger;
    private final PointerIconRegistry record;
    private final TraceEvent event;
    private final String name;

    public LogTask(EventLogger logger, PointerIconRegistry record, TraceEvent event, String name, int kind) {
        this.logger = logger;
        this.record = record;
        this.event = event;
        this.name = name;
    }

    @Override
    public void run() {
        // The cast assumes record.delegate is a TraceEventBuilder. Any other delegate throws
        // ClassCastException when the task runs, not when it is made.
        logger.log(((TraceEventBuilder) record.delegate).record, event, name);
    }
}
