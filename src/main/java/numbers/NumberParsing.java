/*
 * Parses a long, giving null instead of throwing for bad, overflowing or null text.
 */
package numbers;

public final class NumberParsing {
    private NumberParsing() {
    }

    public static Long toLongOrNull(String text) {
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
