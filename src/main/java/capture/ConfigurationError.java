package capture;

// A camera configuration that cannot be set up.
public class ConfigurationError extends Exception {
    /**
     * A checked exception, so callers must declare or handle it; the message carries the reason.
     */
    public ConfigurationError(String message) {
        super(message);
    }
}
