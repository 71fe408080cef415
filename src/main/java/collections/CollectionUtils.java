/*
 * Collection helpers written as plain loops: joining items into text, dropping nulls, and copying
 * an Iterable into an insertion-ordered set or a new list. Each walks its input once and returns a
 * new string or collection.
 */
package collections;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    // mask is the callers' bit set of defaulted arguments; those arguments come as null, which
    // stands for no prefix, no postfix and the items' own text.
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        StringBuilder text = new StringBuilder(prefix == null ? "" : prefix);
        int count = 0;
        for (Object item : items) {
            // count++ > 0 skips the separator before the first item; for [a, b, c] with ", " the
            // result is "a, b, c".
            if (count++ > 0) {
                text.append(separator);
            }
            // Without a transform each item goes through String.valueOf, so null items print as
            // "null"; a transform must return a CharSequence or the cast throws.
            text.append(transform == null ? String.valueOf(item) : (CharSequence) transform.invoke(item));
        }
        return text.append(postfix == null ? "" : postfix).toString();
    }

    public static ArrayList filterNotNull(Iterable items) {
        ArrayList kept = new ArrayList();
        for (Object item : items) {
            if (item != null) {
                kept.add(item);
            }
        }
        return kept;
    }

    public static Set toSet(Iterable items) {
        // LinkedHashSet keeps first-seen order and drops later duplicates.
        Set set = new LinkedHashSet();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }

    public static List toList(Iterable items) {
        List list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }
}
