// Stand-in for Google Places (com.google.android.libraries.places, not served): the search client.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
