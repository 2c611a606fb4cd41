// Stand-in for play-services-location (cannot run under Robolectric: no Play services app): told
// of new locations.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }

    /**
     * Never called by this client, unlike the library.
     */
    public void onLocationAvailability(LocationAvailability availability) {
    }
}
