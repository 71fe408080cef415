// Stands in for the location services' LocationResult (served only as an .aar): the locations a
// request delivers at once, oldest first, in X.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    public final List<Location> X;

    public LocationResult(List<Location> locations) {
        X = locations;
    }
}
