package runtime;

import java.util.concurrent.Executor;

// Opens camera sessions; its host's scope runs the work.
public class SessionController {
    public static final class Host {
        public final Executor scope;

        public Host(Executor scope) {
            this.scope = scope;
        }
    }

    public final Host host;
    public SessionRequest current;
    public int opened;

    public SessionController(Host host) {
        this.host = host;
    }

    // Replaces the open session, if any, with a new one for request.
    public void open(SessionRequest request) {
        // Nothing here locks, so current and opened must be changed from one thread. opened also
        // counts replacements.
        current = request;
        opened++;
    }
}
