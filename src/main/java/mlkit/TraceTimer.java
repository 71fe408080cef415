package mlkit;

import android.os.SystemClock;

import lists.ListBuilder;

// Times one traced operation and collects the entries to log with it; 0 means not started/stopped.
public class TraceTimer {
    public long startTime;
    public long endTime;
    public int code;
    public final ListBuilder primaryEntries = new ListBuilder();
    public final ListBuilder secondaryEntries = new ListBuilder();
    public final ListBuilder extraEntries = new ListBuilder();

    public void start() {
        // elapsedRealtime counts from boot and keeps running during sleep, so endTime minus
        // startTime is unaffected by wall-clock changes.
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        endTime = SystemClock.elapsedRealtime();
    }
}
