package core;

// Observes a source that reports new data or an error.
public interface DataObserver {
    /**
     * Data arrives through onCameraListUpdated and failures through onError.
     */
    void onCameraListUpdated(Object data);

    void onError(Throwable t);
}
