/*
 * Wraps an initial object in a new AtomicValue on each call.
 */
package support;

import atomics.AtomicValue;

public final class Atomics {
    private Atomics() {
    }

    public static AtomicValue atomicOf(Object initial) {
        return new AtomicValue(initial);
    }
}
