package lists;

import java.util.Arrays;

// Collects elements into an array; once shared, the array belongs to a list made from it, so the
// next add copies it first.
public class ListBuilder {
    public Object[] elements = new Object[4];
    public int size;
    public boolean shared;

    public ListBuilder add(Object element) {
        // For example, a full array of 4 grows to 8. A shared array is copied at twice its size,
        // at least 4, which leaves the list's array untouched.
        if (shared || size == elements.length) {
            elements = Arrays.copyOf(elements, Math.max(size * 2, 4));
            shared = false;
        }
        elements[size++] = element;
        return this;
    }
}
