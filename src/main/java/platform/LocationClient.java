package platform;

import android.location.Location;
import android.os.Bundle;

import api.LocationProviderClient;

import errors.ErrorCallback;

// Passes the positions of one location request on to the app's callbacks.
public class LocationClient {
    public interface PositionCallback {
        void onPositionChanged(Location location);
    }

    // Keeps the last NMEA GGA sentence heard, for the altitude above mean sea level it carries.
    public static class NmeaClient {
        public String lastGga;

        public void enrich(Location location) {
            Bundle extras = location.getExtras();
            // Runs only when the location's extras ask for it and a GGA sentence has been heard.
            // Otherwise the location is left as it is.
            if (lastGga == null || extras == null || !extras.getBoolean("geolocator_use_mslAltitude")) {
                return;
            }
            // GGA field 9, counting the sentence id as 0, is the altitude above mean sea level in
            // metres. It is empty without a fix.
            String[] fields = lastGga.split(",");
            if (fields.length > 9 && !fields[9].isEmpty()) {
                // A non-numeric field throws NumberFormatException. setMslAltitudeMeters needs API
                // level 34.
                location.setMslAltitudeMeters(Double.parseDouble(fields[9]));
            }
        }
    }

    public final LocationProviderClient providerClient;
    public final NmeaClient nmeaClient = new NmeaClient();
    public LocationUpdates callback;
    public PositionCallback positionCallback;
    public ErrorCallback errorCallback;

    public LocationClient(LocationProviderClient providerClient) {
        this.providerClient = providerClient;
    }
}
