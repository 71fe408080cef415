package builders;

import java.util.ArrayList;

// Gathers items for a list.
public final class ListCollector {
    /**
     * A raw list that holds any objects, null included, in the order they were added.
     */
    public final ArrayList items = new ArrayList();

    public void add(Object item) {
        items.add(item);
    }
}
