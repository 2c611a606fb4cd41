// Stand-in for play-services-location (cannot run under Robolectric: no Play services app):
// whether locations can be had.
package com.google.android.gms.location;

public final class LocationAvailability {

    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
