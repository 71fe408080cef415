package runtime;

// Opens the controller's session anew for request.
public final class SessionRestart implements Runnable {
    public final SessionController controller;
    public final SessionRequest request;

    // The last two are the caller's observer and continuation slots; a restart needs neither.
    public SessionRestart(SessionController controller, SessionRequest request, SessionObserver observer, Object continuation) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public void run() {
        // Each run opens the session again and adds one to opened; two runs open twice.
        controller.open(request);
    }
}
