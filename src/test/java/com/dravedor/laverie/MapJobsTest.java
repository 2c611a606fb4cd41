/*
 * Robolectric tests of the map and saved-location screens reached from home: zone checks when the
 * camera stops, location permission, place search, saving, editing and deleting locations, and the
 * donation pickup wheels. Tests rely on HomeBase to open home, save locations and place the
 * emulated device, and on the LaverieServer for state read back with postAsUser. Static fields of
 * MapFragment (zoneID, Userlocation_ID, mMap) show what the map decided. Helpers chain navigation,
 * so a test usually saves locations first, then opens a screen and waits for rows or zones to
 * appear.
 */
package com.dravedor.laverie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dravedor.laverie.AppActivities.MapFragment;
import com.dravedor.laverie.Home.Views.DonationsFragment;
import com.dravedor.laverie.Home.Views.Edit_PickLocation;
import com.dravedor.laverie.Home.Views.Edit_SavedLocation;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Views.NewOrderFragment;
import com.dravedor.laverie.Home.Views.EditSavedlocation_CurrentLoc;
import com.dravedor.laverie.Home.Views.PickUp_SavedLocation_notav;
import com.dravedor.laverie.MyWallet.Views.MyWallet;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import laverie.server.LaverieServer;
import static org.robolectric.Shadows.shadowOf;
import com.dravedor.laverie.Home.Views.PickUpLocation;
import com.dravedor.laverie.Home.Views.PickUp_SavedLocation;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Views.ProfileFragment;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Views.SavedLocationsFragment;
import com.aigestudio.wheelpicker.WheelPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import android.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import android.Manifest;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import com.dravedor.laverie.AppActivities.HomeActivity;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import java.util.List;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MapJobsTest extends HomeBase {

    /** The street geocoder, noting whether it was ever asked on the main thread. */
    @Implements(Geocoder.class)
    public static class ThreadGeocoder extends StreetGeocoder {
        /**
         * Static and volatile because the geocoder may be called from a worker thread while the
         * test reads the flag on the main thread; a test clears it before use.
         */
        static volatile boolean onMain;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // |= keeps the flag set once any call lands on the main looper.
            onMain |= Looper.myLooper() == Looper.getMainLooper();
            return super.getFromLocation(lat, lng, max);
        }
    }

    private SavedLocationsFragment openSavedLocations() {
        // Reuses home if the test has already opened it.
        if (home == null) openHome();
        click(find(ProfileFragment.class), R.id.SavedLocationsRLID);
        SavedLocationsFragment saved = find(SavedLocationsFragment.class);
        waitUntil(() -> view(saved, R.id.savedLocationsRV).getVisibility() == View.VISIBLE);
        return saved;
    }

    private MapFragment openMapFromSavedLocations() {
        click(openSavedLocations(), R.id.addNewAddressBtn);
        return find(MapFragment.class);
    }

    private DonationsFragment openDonations() {
        openHome();
        // Opens the donation popup directly; idle runs the queued fragment transaction before the
        // lookup.
        home.openMiddlePopupView(null, "Donate", "https://laverie.example/donate");
        idle();
        return find(DonationsFragment.class);
    }

    private static void pickLocationFrom(DonationsFragment d) {
        click(d, R.id.selectLocationRlBtn);
        waitUntil(() -> view(d, R.id.selectLocationDoneBtn).isEnabled());
    }

    private String homeAndWork() {
        // Saves Home at the Zamalek constants and Work at 30.05, 31.215, returning Home's id,
        // which savedAtThePoint then waits to see in MapFragment.Userlocation_ID.
        String here = saveLocation("Home", ZAMALEK_LAT, ZAMALEK_LNG);
        saveLocation("Work", 30.05, 31.215);
        return here;
    }

    private RecyclerView savedAtThePoint(MapFragment map, String here) {
        // Waits until the map has matched its point to the saved Home location, then opens the
        // saved-location list from the location bar and waits for both rows.
        waitUntil(() -> here.equals(MapFragment.Userlocation_ID));
        click(view(map, R.id.LOCATIONBAR));
        RecyclerView rv = view(find(PickUp_SavedLocation.class), R.id.SAVEDLOCATIONS);
        waitUntil(() -> rows(rv) == 2);
        return rv;
    }

    private static void waitAvailable(MapFragment map) {
        // Available means the active pickup bar shows and its grey variant is gone.
        waitUntil(() -> view(map, R.id.PICKUPBAR).getVisibility() == View.VISIBLE
                && view(map, R.id.PICKUPBARGrey).getVisibility() == View.GONE);
    }

    @Test
    @Config(shadows = ThreadGeocoder.class)
    public void cameraStopChecksTheZone() {
        // The flag is static, so it is cleared before this test's map geocodes.
        ThreadGeocoder.onMain = false;
        MapFragment map = openMapFromSavedLocations();
        assertNotNull(map);
        waitAvailable(map);
        assertEquals("1", MapFragment.zoneID);
        // The zone check must keep geocoding off the main thread.
        assertFalse(ThreadGeocoder.onMain);
    }

    @Test
    public void deniedLocationIsAskedOnceAndTheSearchCardMovesTheMap() {
        openHome();
        // Fine location is denied before the map opens, so the map asks once.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapFragment map = openMapFromSavedLocations();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertNotNull(asked);
        // Stepping the map's max lifecycle down to STARTED and back to RESUMED replays a resume;
        // getting the same request object afterwards proves it was not asked again.
        map.getParentFragmentManager().beginTransaction().setMaxLifecycle(map, Lifecycle.State.STARTED).commitNow();
        map.getParentFragmentManager().beginTransaction().setMaxLifecycle(map, Lifecycle.State.RESUMED).commitNow();
        assertSame(asked, shadowOf(home).getLastRequestedPermission());

        // The search card starts the autocomplete for a result; answering it with a Place in Maadi
        // moves the camera to longitude 31.25 and the map to zone 2.
        click(view(map, R.id.autoSearchCV));
        Intent search = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("place", new Place("p1", "Maadi club", "Maadi", new LatLng(29.96, 31.25))));
        waitUntil(() -> "2".equals(MapFragment.zoneID));
        assertEquals(31.25, camera().longitude, 1e-9);
    }

    @Test
    public void savesANewLocation() {
        SavedLocationsFragment saved = openSavedLocations();
        click(saved, R.id.addNewAddressBtn);
        MapFragment map = find(MapFragment.class);
        waitAvailable(map);
        click(view(map, R.id.PICKUPBAR));
        click(view(map, R.id.saveLocationBtn));
        PickUpLocation pick = find(PickUpLocation.class);
        click(pick, R.id.ProceedBtn);
        // Proceeding with an empty name and building shows pleaseEnterData and saves nothing.
        assertNotNull(shownText(home, home.getString(R.string.pleaseEnterData)));
        ((EditText) view(pick, R.id.NameYourLoc)).setText("Home");
        ((EditText) view(pick, R.id.BuildingNumber)).setText("12");
        click(pick, R.id.ProceedBtn);
        // Saving replaces the list fragment with a new instance, so the wait looks for one other
        // than saved that shows one row.
        waitUntil(() -> find(SavedLocationsFragment.class) != saved && rows(view(find(SavedLocationsFragment.class), R.id.savedLocationsRV)) == 1);
        RecyclerView rv = view(find(SavedLocationsFragment.class), R.id.savedLocationsRV);
        assertEquals("Home", title(rv, 0));
    }

    @Test
    public void savedLocationAtThePointListsAndMovesTheMap() {
        String here = homeAndWork();
        RecyclerView rv = savedAtThePoint(openMapFromSavedLocations(), here);
        click(in(row(rv, 1), R.id.EditLayoutBTN));
        // Row 1 is Work, so its button centres the camera on Work's 30.05, 31.215.
        assertEquals(30.05, MapFragment.mMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(31.215, MapFragment.mMap.getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void editsTheTappedSavedLocation() {
        String here = homeAndWork();
        SavedLocationsFragment saved = openSavedLocations();
        RecyclerView rv = view(saved, R.id.savedLocationsRV);
        waitUntil(() -> rows(rv) == 2);
        click(in(row(rv, 1), R.id.EditBtn));
        home.recreate(); // as on rotation: the screens come back through their no-argument constructors
        idle();
        // recreate builds a new activity, so home is taken again from the static
        // HomeActivity.activity before any lookup.
        home = (HomeActivity) HomeActivity.activity;
        Edit_PickLocation edit = find(Edit_PickLocation.class);
        ((EditText) view(edit, R.id.NameYourLoc)).setText("Office");
        click(edit, R.id.EditLocBtn);
        waitUntil(() -> find(Edit_PickLocation.class) == null
                && "Office".equals(title(view(find(SavedLocationsFragment.class), R.id.savedLocationsRV), 1)));
        assertEquals("Home", title(view(find(SavedLocationsFragment.class), R.id.savedLocationsRV), 0));

        RecyclerView list = view(find(SavedLocationsFragment.class), R.id.savedLocationsRV);
        click(in(row(list, 0), R.id.EditBtn));
        Edit_PickLocation refused = find(Edit_PickLocation.class);
        // Deleting the location on the server behind the open editor makes the save fail with
        // Location not found, and the save button must come back enabled.
        postAsUser("deleteLocation", "userlocation_id", here);
        click(refused, R.id.EditLocBtn);
        waitUntil(() -> "Location not found.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(view(refused, R.id.EditLocBtn).isEnabled());
        home.getSupportFragmentManager().popBackStackImmediate();

        click(in(row(list, 1), R.id.EditBtn));
        View save = view(find(Edit_PickLocation.class), R.id.EditLocBtn);
        // Save is tapped and the editor left at once; waiting for the button proves the late reply
        // still re-enables it, and the server list shows the rename to Office, its name read from
        // the status field.
        save.performClick();
        home.onBackPressed(); // before the reply comes
        waitUntil(save::isEnabled);
        assertEquals("Office", postAsUser("listLocationAttachedToUser").getAsJsonArray("result").get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void donatesFromASavedLocation() {
        String here = saveLocation("Home", ZAMALEK_LAT, ZAMALEK_LNG);
        // Reads the third offered pickup day from the server and books an order on it at 19:00, so
        // that day already holds an order when the wheels are built.
        JsonObject third = postAsUser("getDonationPickup", "userlocation_id", here, "lang", "en")
                .getAsJsonArray("result").get(2).getAsJsonObject().getAsJsonObject("day");
        orderAt(here, third.get("date").getAsString(), "19:00");
        DonationsFragment d = openDonations();
        click(d, R.id.donateBtn);
        // Donating before a pickup time is chosen only toasts PleaseSelectPickuptime.
        assertEquals(home.getString(R.string.PleaseSelectPickuptime), ShadowToast.getTextOfLatestToast());
        pickLocationFrom(d);
        click(d, R.id.selectLocationDoneBtn);
        waitUntil(() -> view(d, R.id.pickupTV_LLO).getVisibility() == View.VISIBLE);
        click(d, R.id.pickupTV_RL);
        waitUntil(() -> view(d, R.id.pickupDoneBtn).isEnabled());
        WheelPicker days = view(d, R.id.pickupDatePicker), times = view(d, R.id.pickupTimePicker);
        // Choosing day 1, time 5 and then day 2 checks that changing the day refills the time
        // wheel; after day 2 it holds 5 entries.
        days.performItemClick(null, 1, 1);
        times.performItemClick(null, 5, 5);
        days.performItemClick(null, 2, 2);
        assertEquals(5, times.getAdapter().getCount());
        click(d, R.id.pickupDoneBtn);
        click(d, R.id.donateBtn);
        waitUntil(() -> view(d, R.id.donationSuccessRL).getVisibility() == View.VISIBLE);
    }

    private static String title(RecyclerView rv, int position) {
        return text(row(rv, position), R.id.HomeTitle);
    }

    private static LatLng camera() {
        return MapFragment.mMap.getCameraPosition().target;
    }

    @Test
    public void unservedPointOffersInviteAndAnEmptySavedList() {
        openHome();
        // A device point at 30.0, 31.0 is not served, so the map shows the invite layout and the
        // red dot.
        placeDevice(30.0, 31.0);
        MapFragment map = openMapFromSavedLocations();
        waitUntil(() -> view(map, R.id.InviteUsLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(map, R.id.dotRed).getVisibility());
        click(view(map, R.id.InviteUsName));
        waitUntil(() -> view(map, R.id.inviteUsRL).getVisibility() == View.VISIBLE);
        click(view(map, R.id.LOCATIONBAR));
        assertNotNull(find(PickUp_SavedLocation_notav.class));
        waitUntil(() -> shownText(home, home.getString(R.string.NoPickup)) != null);
        PickUp_SavedLocation_notav notav = find(PickUp_SavedLocation_notav.class);
        click(notav, R.id.backBtn);
        // Leaving the empty list must unregister the screen from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(notav));
    }

    @Test
    public void searchCurrentLocationAreasAndHowItWorks() {
        MapFragment map = openMapFromSavedLocations();
        waitAvailable(map);
        // The Places autocomplete fragment sits in the map's child fragment manager.
        AutocompleteSupportFragment search = (AutocompleteSupportFragment) map.getChildFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        click(search.getView());
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        Intent answer = new Intent().putExtra("place", new Place("p1", "Maadi club", "Maadi", new LatLng(29.96, 31.25)));
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, answer);
        waitUntil(() -> "2".equals(MapFragment.zoneID));
        assertEquals(29.96, camera().latitude, 1e-9);

        // Moving the device to 30.09, 31.32 and tapping current location re-centres the camera
        // there, and the zone check answers 3.
        placeDevice(30.09, 31.32);
        click(view(map, R.id.currentBtn));
        waitUntil(() -> "3".equals(MapFragment.zoneID));
        assertEquals(31.32, camera().longitude, 1e-9);

        click(view(map, R.id.LaverieOperLocationsRL));
        GridView areas = view(map, R.id.laverieOperatingGV);
        waitUntil(() -> areas.getAdapter() != null);
        // The operating-areas grid must list 4 areas once its adapter is set; how-it-works opens
        // MyWallet.
        assertEquals(4, areas.getAdapter().getCount());
        click(view(map, R.id.howItWorksBtn));
        assertNotNull(find(MyWallet.class));
    }

    @Test
    public void failedZoneCheckShowsRetryBanner() {
        MapFragment map = openMapFromSavedLocations();
        waitAvailable(map);
        int port = server.port();
        // Stopping the server makes the next zone check fail and show the FailedToConnect banner.
        server.stop();
        click(view(map, R.id.currentBtn));
        String failed = home.getString(R.string.FailedToConnect);
        waitUntil(() -> shownText(home, failed) != null);
        // The server restarts on the same port so the app's base URL still reaches it, and signIn
        // runs again for the new instance.
        server = LaverieServer.start(port);
        signIn();
        // Clearing zoneID first means only a fresh answer to the banner's retry can satisfy the
        // wait.
        MapFragment.zoneID = null;
        click(shownText(home, failed));
        waitUntil(() -> "1".equals(MapFragment.zoneID));
    }

    @Test
    public void deletesTheTappedRowOfTheSavedListAtAPoint() throws Exception {
        String here = homeAndWork();
        RecyclerView rv = savedAtThePoint(openMapFromSavedLocations(), here);
        click(in(row(rv, 1), R.id.EditBtn));
        Edit_SavedLocation edit = find(Edit_SavedLocation.class);
        // Delete takes two taps before the editor closes; afterwards the list and the server keep
        // only Home.
        click(edit, R.id.DeleteLocBtn);
        click(edit, R.id.DeleteLocBtn);
        waitUntil(() -> find(Edit_SavedLocation.class) == null);
        assertEquals(1, rows(rv));
        assertEquals("Home", title(rv, 0));
        assertEquals(here, postAsUser("listLocationAttachedToUser").getAsJsonArray("result").get(0).getAsJsonObject().get("id").getAsString());

        click(in(row(rv, 0), R.id.EditBtn));
        Edit_SavedLocation leaving = find(Edit_SavedLocation.class);
        click(leaving, R.id.DeleteLocBtn);
        // Here the editor is left right after the confirming tap, so only the server list can show
        // that the delete went through.
        view(leaving, R.id.DeleteLocBtn).performClick();
        home.onBackPressed(); // before the reply comes
        waitUntil(() -> postAsUser("listLocationAttachedToUser").getAsJsonArray("result").size() == 0);
        settle(1000); // the reply reaches the closed screen meanwhile

        PickUp_SavedLocation atPoint = find(PickUp_SavedLocation.class);
        click(atPoint, R.id.backBtn);
        assertNull(find(PickUp_SavedLocation.class));
        // Back from the list at the point must stop its receiver, checked with listening.
        assertFalse(listening(atPoint.receiver));
    }

    @Test
    public void donationWheelsInArabicAndAnUncollectedLocation() {
        // The loop picks wheel row 0 and then row 1; only the first pick gets the not-collected
        // toast, and the second, Zamalek, brings up the pickup row.
        saveLocation("Heliopolis", 30.09, 31.32);
        String zamalek = saveLocation("Home", ZAMALEK_LAT, ZAMALEK_LNG);
        // lang=ar is committed before the donation screen opens, so its wheels are built in
        // Arabic.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("lang", "ar").commit();
        DonationsFragment d = openDonations();
        WheelPicker locations = view(d, R.id.locationPicker), days = view(d, R.id.pickupDatePicker), times = view(d, R.id.pickupTimePicker);
        click(d, R.id.pickupTV_RL);
        for (int i = 0; i < 2; i++) {
            pickLocationFrom(d);
            locations.performItemClick(null, i, i);
            click(d, R.id.selectLocationDoneBtn);
            if (i == 0) waitUntil(() -> "Donations are not collected from this location yet.".equals(ShadowToast.getTextOfLatestToast()));
        }
        waitUntil(() -> view(d, R.id.pickupTV_LLO).getVisibility() == View.VISIBLE);
        JsonArray slots = postAsUser("getDonationPickup", "userlocation_id", zamalek, "lang", "ar").getAsJsonArray("result");
        days.performItemClick(null, 1, 1);
        idle();
        // The time wheel for day 1 must hold as many entries as the server's Arabic slot list
        // gives for that day.
        assertEquals(slots.get(1).getAsJsonObject().getAsJsonObject("day").getAsJsonArray("time").size(), times.getAdapter().getCount());
        times.performItemClick(null, 1, 1);
        click(d, R.id.donateBtn);
        waitUntil(() -> view(d, R.id.donationSuccessRL).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletesFromSavedLocationsAndEditsTheLocationAtThePoint() {
        String here = homeAndWork();
        SavedLocationsFragment saved = openSavedLocations();
        RecyclerView rv = view(saved, R.id.savedLocationsRV);
        waitUntil(() -> rows(rv) == 2);
        click(in(row(rv, 1), R.id.EditBtn));
        Edit_PickLocation delete = find(Edit_PickLocation.class);
        // Two taps on delete remove Work, leaving Home as the only row.
        click(delete, R.id.DeleteLocBtn);
        click(delete, R.id.DeleteLocBtn);
        waitUntil(() -> find(Edit_PickLocation.class) == null && rows(rv) == 1);
        assertEquals("Home", title(rv, 0));

        click(saved, R.id.addNewAddressBtn);
        MapFragment map = find(MapFragment.class);
        // The map starts at Home's point, so its location bar opens the saved-location card, whose
        // edit button leads to EditSavedlocation_CurrentLoc.
        waitUntil(() -> here.equals(MapFragment.Userlocation_ID));
        click(view(map, R.id.LOCATIONBAR));
        PickUp_SavedLocation atPoint = find(PickUp_SavedLocation.class);
        click(atPoint, R.id.PickupEditBtn);
        EditSavedlocation_CurrentLoc edit = find(EditSavedlocation_CurrentLoc.class);
        ((EditText) view(edit, R.id.NameYourLoc)).setText("Flat");
        click(edit, R.id.EditLocBtn);
        // The rename must reach both the card title and the server's status field.
        waitUntil(() -> find(EditSavedlocation_CurrentLoc.class) == null
                && text(atPoint, R.id.HomeTitleCurrentLoc).equals("Flat"));
        assertEquals("Flat", postAsUser("listLocationAttachedToUser").getAsJsonArray("result").get(0).getAsJsonObject().get("status").getAsString());
    }

    private void saveThePointFrom(MapFragment map, String name) {
        // With no saved location at the point, the location bar opens PickUpLocation; the name and
        // building 3 are filled before proceeding.
        waitAvailable(map);
        click(view(map, R.id.LOCATIONBAR));
        PickUpLocation pick = find(PickUpLocation.class);
        ((EditText) view(pick, R.id.NameYourLoc)).setText(name);
        ((EditText) view(pick, R.id.BuildingNumber)).setText("3");
        click(pick, R.id.ProceedBtn);
    }

    @Test
    public void aLocationSavedFromTheMapGoesBackToDonationsAndNewOrder() {
        DonationsFragment donations = openDonations();
        click(donations, R.id.addNewLocationBtn);
        saveThePointFrom(find(MapFragment.class), "Home");
        waitUntil(() -> find(DonationsFragment.class) != donations
                && view(find(DonationsFragment.class), R.id.pickupTV_LLO).getVisibility() == View.VISIBLE);
        // The location label joins the name in capitals, the building number and the street, e.g.
        // Home and 3 give HOME, 3, STREET 30.06; saving replaces the donations fragment with a new
        // instance.
        assertEquals("HOME, 3, STREET 30.06", text(find(DonationsFragment.class), R.id.locationTV));

        // Clearing the whole back stack returns to home before the new-order path is tried at
        // 30.05, 31.215.
        home.getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        placeDevice(30.05, 31.215);
        click(R.id.TabMiddleViewID);
        click(R.id.ConfirmYourRequestButtonID);
        NewOrderFragment order = find(NewOrderFragment.class);
        click(order, R.id.addNewLocationButton);
        saveThePointFrom(find(MapFragment.class), "Work");
        // The new-order fragment also comes back as a new instance, showing WORK, 3, STREET 30.05.
        waitUntil(() -> find(NewOrderFragment.class) != order
                && text(find(NewOrderFragment.class), R.id.locationTV).equals("WORK, 3, STREET 30.05"));
    }
}
