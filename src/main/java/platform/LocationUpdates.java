package platform;

// A running location request: the client its results go to and the options it was made with.
public class LocationUpdates {
    public static class Options {
        public boolean useMslAltitude;
    }

    public final LocationClient client;
    public final Options options;

    public LocationUpdates(LocationClient client, Options options) {
        this.client = client;
        this.options = options;
    }
}
