package core;

// The value a function returns when it has no result of its own.
public final class Done {
    /**
     * The only instance, since the constructor is private, so compare by identity.
     */
    public static final Done VALUE = new Done();

    private Done() {
    }

    @Override
    public String toString() {
        return "Done";
    }
}
