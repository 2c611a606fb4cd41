// Stand-in for play-services-location (cannot run under Robolectric: no Play services app): the
// settings fit when Android's LocationManager has the GPS provider on; otherwise the check fails
// with status 6 (resolution required), without a resolution to start.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {

    private final LocationManager manager;

    SettingsClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return Tasks.forResult(new LocationSettingsResponse());
        }
        // A plain ApiException, not the ResolvableApiException the library gives for this status,
        // so a cast to it fails.
        return Tasks.forException(new ApiException(new Status(6)));
    }
}
