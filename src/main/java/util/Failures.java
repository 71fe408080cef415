/*
 * Wraps a throwable in a new Failure on each call.
 */
package util;

import core.Failure;

public final class Failures {
    private Failures() {
    }

    public static Failure create(Throwable exception) {
        return new Failure(exception);
    }
}
