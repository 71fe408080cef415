/*
 * Small list factories: a ListCollector gathers items, build hands back its backing list itself
 * rather than a copy, so later adds show in the built list, and mutableListOf copies an array into
 * a new ArrayList.
 */
package collections;

import builders.ListCollector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListFactories {
    private ListFactories() {
    }

    public static ListCollector newListBuilder() {
        return new ListCollector();
    }

    public static List build(ListCollector collector) {
        return collector.items;
    }

    public static ArrayList mutableListOf(Object[] items) {
        return new ArrayList(Arrays.asList(items));
    }
}
