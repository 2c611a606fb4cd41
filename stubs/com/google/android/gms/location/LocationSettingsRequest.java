// Stand-in for play-services-location (cannot run under Robolectric: no Play services app): the
// location requests whose settings are to be checked.
package com.google.android.gms.location;

public final class LocationSettingsRequest {

    public static final class Builder {

        /**
         * Requests are dropped, so checks ignore them.
         */
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
