package collect;

import java.util.LinkedHashMap;

// Each name keeps its values in the order they were added; names keep their first-added order.
public final class HeaderMultimap extends LinkedHashMap<String, ValueListBuilder> {
    /**
     * Names compare exactly, so names that differ only in case are separate entries.
     */
    public static HeaderMultimap create() {
        return new HeaderMultimap();
    }
}
