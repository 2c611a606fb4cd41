// Stand-in for play-services-location (cannot run under Robolectric: no Play services app): the
// answer that the location settings fit.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
}
