// Stand-in for play-services-maps (cannot run under Robolectric: no Play services app): a marker
// on the map, as handed to a marker-click listener.
package com.google.android.gms.maps.model;

public final class Marker {
}
