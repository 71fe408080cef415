/*
 * Holds one fixed value; the int constructor stores a new empty ArrayList of that capacity.
 */
package shared;

import java.util.ArrayList;

public final class DataHolder {
    public final Object value;

    public DataHolder(Object value) {
        this.value = value;
    }

    public DataHolder(int capacity) {
        this.value = new ArrayList(capacity);
    }
}
