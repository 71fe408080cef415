/*
 * A parsed manifest: its URI, duration and streams in document order, each with its type and
 * bitrates in order. The lists start empty and ManifestParser fills them.
 */
package manifest;

import java.util.ArrayList;
import java.util.List;

public final class StreamManifest {
    public final String uri;
    public final long duration;
    public final List<Stream> streams = new ArrayList<>();

    public StreamManifest(String uri, long duration) {
        this.uri = uri;
        this.duration = duration;
    }

    public static final class Stream {
        public final String type;
        public final List<Long> bitrates = new ArrayList<>();

        public Stream(String type) {
            this.type = type;
        }
    }
}
