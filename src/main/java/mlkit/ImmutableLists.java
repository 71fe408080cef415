package mlkit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ImmutableLists {
    private ImmutableLists() {
    }

    // The list reads the array in place; the builder that filled it must be marked shared first.
    public static List copyOf(Object[] array, int size) {
        // The list exposes only the first size slots. Later writes to those slots would show
        // through.
        return Collections.unmodifiableList(Arrays.asList(array).subList(0, size));
    }
}
