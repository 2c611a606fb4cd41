// Stand-in for play-services-maps (cannot run under Robolectric: no Play services app): told when
// the map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
