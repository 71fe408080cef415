/*
 * Wraps a string-keyed tag map; the private constructor leaves EMPTY, backed by an immutable empty
 * map, as the only instance.
 */
package core;

import java.util.Collections;
import java.util.Map;

// Tags attached to a captured frame.
public final class TagMap {
    public static final TagMap EMPTY = new TagMap(Collections.emptyMap());

    public final Map<String, Object> tags;

    private TagMap(Map<String, Object> tags) {
        this.tags = tags;
    }
}
