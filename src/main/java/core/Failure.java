package core;

// A caught error held as a result value.
public final class Failure {
    /**
     * Holds the error as a value instead of throwing it.
     */
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
