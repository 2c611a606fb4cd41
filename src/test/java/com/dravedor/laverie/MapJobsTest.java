package com.dravedor.laverie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.dravedor.laverie.AppActivities.MapFragment;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Views.ProfileFragment;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Views.SavedLocationsFragment;

import org.junit.Test;

public class MapJobsTest extends HomeScreens {

    private MapFragment openMapFromSavedLocations() {
        openHome();
        tap(find(ProfileFragment.class), R.id.SavedLocationsRLID);
        SavedLocationsFragment saved = find(SavedLocationsFragment.class);
        waitUntil(() -> view(saved, R.id.savedLocationsRV).getVisibility() == View.VISIBLE);
        tap(saved, R.id.addNewAddressBtn);
        return find(MapFragment.class);
    }

    @Test
    public void cameraStopChecksTheZone() {
        MapFragment map = openMapFromSavedLocations();
        assertNotNull(map);
        waitUntil(() -> view(map, R.id.PICKUPBAR).getVisibility() == View.VISIBLE
                && view(map, R.id.PICKUPBARGrey).getVisibility() == View.GONE);
        assertEquals("1", MapFragment.zoneID);
    }
}
