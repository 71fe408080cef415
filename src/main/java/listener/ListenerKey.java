package listener;

// Names a registered listener: the listener object itself and its type.
public final class ListenerKey {
    private final Object listener;
    private final String type;

    /**
     * type must not be null, because equals and hashCode call into it.
     */
    public ListenerKey(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    /**
     * Keys match only for the same listener instance, not an equal one, and an equal type.
     * hashCode uses the identity hash so that it agrees with this.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof ListenerKey key && key.listener == listener && key.type.equals(type);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener) * 31 + type.hashCode();
    }
}
