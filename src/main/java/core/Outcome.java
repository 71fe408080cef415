package core;

// A result handed to a callback.
public final class Outcome {
    /**
     * Any object, null included; nothing checks it.
     */
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }
}
