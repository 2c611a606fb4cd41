// Stand-in for Google Places (com.google.android.libraries.places, not served): nothing to set up;
// the client makes no search.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    public static void initialize(Context context, String apiKey) {
    }

    /**
     * Works even without initialize, unlike the library.
     */
    public static PlacesClient createClient(Context context) {
        return new PlacesClient() {
        };
    }
}
