package runtime;

// What a camera session is opened for.
public class SessionRequest {
}
