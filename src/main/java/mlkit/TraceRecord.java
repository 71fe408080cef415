/*
 * Carries the stats that EventLogger reads when it logs an event.
 */
package mlkit;

import stats.TraceStats;

public class TraceRecord {
    public final TraceStats stats;

    public TraceRecord(TraceStats stats) {
        this.stats = stats;
    }
}
