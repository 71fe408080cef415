/*
 * An IOException for input that cannot be parsed; malformed builds one with a message and a cause.
 */
package media;

import java.io.IOException;

public class ParsingException extends IOException {
    public ParsingException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParsingException malformed(String message, Throwable cause) {
        return new ParsingException(message, cause);
    }
}
