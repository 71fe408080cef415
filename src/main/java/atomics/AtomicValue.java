/*
 * Holds one volatile object reference that compareAndSet swaps atomically through a shared field
 * updater.
 */
package atomics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicValue {
    /**
     * The updater finds the field by the name "value", so renaming that field breaks class
     * loading.
     */
    public static final AtomicReferenceFieldUpdater<AtomicValue, Object> FIELD_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(AtomicValue.class, Object.class, "value");

    public volatile Object value;

    public AtomicValue(Object value) {
        this.value = value;
    }

    public boolean compareAndSet(Object expect, Object update) {
        return FIELD_UPDATER.compareAndSet(this, expect, update);
    }
}
