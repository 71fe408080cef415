package channels;

import collection.PointerIconMap;

/**
 * cursorTypes is static, so every registry shares one map; it is null until built.
 */
public final class PointerIconRegistry {
    // Cursor names to system pointer icon types, built on first use
    public static PointerIconMap cursorTypes;

    public final Object delegate;

    public PointerIconRegistry(Object delegate) {
        this.delegate = delegate;
    }
}
