/*
 * Static precondition helpers that throw on a failed check: requireState throws
 * IllegalStateException, notNull throws NullPointerException, and notEmpty throws
 * IllegalArgumentException for null or empty strings; the two value checks return their argument
 * unchanged.
 */
package checks;

public final class Checks {
    private Checks() {
    }

    public static void requireState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static Object notNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static String notEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
