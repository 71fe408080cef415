/*
 * HashMap from strings to integers, created with a chosen initial capacity.
 */
package collection;

import java.util.HashMap;

public final class PointerIconMap extends HashMap<String, Integer> {
    public PointerIconMap(int initialCapacity) {
        super(initialCapacity);
    }
}
