/*
 * Holds one public, mutable TraceRecord, which is null until a caller sets it.
 */
package trace;

import mlkit.TraceRecord;

public class TraceEventBuilder {
    public TraceRecord record;
}
