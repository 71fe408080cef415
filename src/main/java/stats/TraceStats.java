package stats;

import java.util.List;

// What a finished trace measured: its duration in milliseconds, its entries and its result code.
public class TraceStats {
    public long duration;
    public List primaryEntries;
    public List secondaryEntries;
    public List extraEntries;
    public int code;

    /**
     * Only code is set here; duration starts at 0 and the entry lists at null.
     */
    public TraceStats(int code) {
        this.code = code;
    }
}
