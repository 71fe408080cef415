package shared;

public final class HeaderNames {
    // Canonical spellings of the request and response header names
    private static final String[] NAMES = {
            "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection",
            "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
            "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate", "Proxy-Require",
            "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed", "Supported",
            "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"};

    private HeaderNames() {
    }

    // A known name in any case becomes its canonical spelling; other names are kept as given.
    public static String normalize(String name) {
        for (String known : NAMES) {
            // Case-insensitive, so "cseq" gives "CSeq", while "X-Custom" is returned unchanged. A
            // null name matches nothing and comes back null.
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }
}
