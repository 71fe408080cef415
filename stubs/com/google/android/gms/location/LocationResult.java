// Stands in for the location services' LocationResult (served only as an .aar): the locations a
// request delivers at once, oldest first, in getLocations().
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    private final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public List<Location> getLocations() {
        return locations;
    }
}
