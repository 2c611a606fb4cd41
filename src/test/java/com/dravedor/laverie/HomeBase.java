/*
 * Extends AppTest with fixtures for HomeActivity tests. A Geocoder shadow returns a made-up
 * address for any point. A @Before step resets static flags in app classes and registers media for
 * the checkmark sound. openHome signs in, grants fine location, simulates a GPS fix and builds the
 * activity. The user's token is read once per test and reused by postAsUser, which the data
 * helpers use to create locations, cards and orders. The view helpers all work on the home field.
 * They switch tabs, lay out RecyclerView rows and search the window for visible text.
 */
package com.dravedor.laverie;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.Home.Views.PickUpLocation;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Core.Adapters.DealsImageSliderAdapter;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Adapters.CardsListAdapter;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Views.PromoCodesFragment;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views.EditOrder;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Adapters.DealsAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import laverie.server.LaverieServer;

/**
 * HomeActivity opened on a stored account, with the device placed at a point in Zamalek, and the user's token
 * for calls made as the user's other device.
 */
@Config(shadows = HomeBase.StreetGeocoder.class)
public abstract class HomeBase extends AppTest {

    /**
     * These are the coordinates openHome gives the device.
     */
    static final double ZAMALEK_LAT = 30.06, ZAMALEK_LNG = 31.22;

    /** Android's geocoder, which has no geocoding service under Robolectric, names each point's street. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // The address is named from the coordinates. For example, (30.06, 31.22) gives
            // thoroughfare "Street 30.06" and feature "Block 31.22". It always returns exactly one
            // result, whatever max is.
            Address a = new Address(Locale.US);
            a.setThoroughfare("Street " + lat);
            a.setFeatureName("Block " + lng);
            return Collections.singletonList(a);
        }
    }

    /**
     * This is set by openHome. v, click(int), text(int), find and tab all read it, so they throw a
     * NullPointerException before openHome.
     */
    protected HomeActivity home;
    /**
     * This stays null until signedIn first runs, and after that it holds the token from the stored
     * account.
     */
    protected String token;

    @Before
    public void freshProcessFlags() {
        PromoCodesFragment.Promocode = "";
        PromoCodesFragment.isFromActivateBtn = false;
        DealsAdapter.isFromPromotions = false;
        DealsImageSliderAdapter.isFromDealSlider = false;
        CardsListAdapter.cardID = null;
        EditOrder.successfulEdit = false;
        PickUpLocation.lastSavedLocation = false;
        // ShadowMediaPlayer needs media info for each data source the app sets. Without this
        // entry, playing the checkmark raw resource would fail.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.dravedor.laverie/" + R.raw.checkmarksoundeffect),
                new ShadowMediaPlayer.MediaInfo());
    }

    protected HomeActivity openHome() {
        // Signing in stores the account preference before the activity is built, so HomeActivity
        // finds a signed-in user.
        signedIn();
        // The permission and the location fix are both in place before the activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        placeDevice(ZAMALEK_LAT, ZAMALEK_LNG);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    protected void signedIn() {
        // Parses the account JSON that signIn stored and keeps its "token". Later calls reuse it
        // instead of registering again.
        if (token == null) token = JsonParser.parseString(signIn()).getAsJsonObject().get("token").getAsString();
    }

    /** Posts to the backend stand-in as the signed-in user would from another device. */
    protected JsonObject postAsUser(String endpoint, String... fields) {
        signedIn();
        return postWithToken(token, endpoint, fields);
    }

    /** Saves a location for the signed-in user and returns its id. */
    protected String saveLocation(String name, double lat, double lng) {
        // Coordinates are sent as decimal strings. The name fills several fields: for example,
        // "Home" gives status "Home", map_name "Home street" and location_name "Home". The new id
        // is read from result.id.
        return postAsUser("addLocation", "lat", "" + lat, "lng", "" + lng, "status", name, "map_name", name + " street",
                "location_name", name, "buildingNumber", "3", "address_details", "Floor 2")
                .getAsJsonObject("result").get("id").getAsString();
    }

    protected void saveCard(String maskedPan) {
        // First a payment token is generated for amount 1. LaverieServer.saveCard then attaches
        // the card to that key, and it must report success.
        String key = postAsUser("token/generate", "amount", "1").getAsJsonObject("result").get("token").getAsString();
        assertTrue(LaverieServer.saveCard(key, maskedPan, "Visa"));
    }

    /** Places an order as the user's other device in the location's zone at its first free slots. */
    protected JsonObject placeOrder(String locationId, String zone, String... extra) {
        // The reply's results hold pickup.day and dropoff.day, each with one date and time. These
        // are the slots the order uses.
        JsonObject slots = postAsUser("zone/get", "zone_id", zone, "type", "1").getAsJsonObject("results");
        JsonObject p = slots.getAsJsonObject("pickup").getAsJsonObject("day"), d = slots.getAsJsonObject("dropoff").getAsJsonObject("day");
        return postAsUser("makeOrder", "userlocation_id", locationId, "zone_id", zone, "type", "1", "pickup_date", p.get("date").getAsString(),
                "pickup_time", p.get("time").getAsString(), "dropoff_date", d.get("date").getAsString(), "dropoff_time", d.get("time").getAsString(),
                extra.length > 0 ? extra[0] : "x", extra.length > 0 ? extra[1] : "")
                .getAsJsonObject("result");
    }

    /** Places an order as the user's other device in zone 1 at this pickup, with the first dropoff after it. */
    protected void orderAt(String locationId, String date, String time) {
        // getDrop returns a result array. The first entry's day has a date and an array of times,
        // and the first time is used as the dropoff.
        JsonObject drop = postAsUser("getDrop", "zone_id", "1", "type", "1", "pickup_date", date, "pickup_time", time)
                .getAsJsonArray("result").get(0).getAsJsonObject().getAsJsonObject("day");
        postAsUser("makeOrder", "userlocation_id", locationId, "zone_id", "1", "type", "1", "pickup_date", date, "pickup_time", time,
                "dropoff_date", drop.get("date").getAsString(), "dropoff_time", drop.getAsJsonArray("time").get(0).getAsString());
    }

    protected static void placeDevice(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The fix is stamped with the current time, as a live reading would be.
        l.setTime(System.currentTimeMillis());
        // simulateLocation stores the fix as the provider's last known location and delivers it to
        // registered listeners.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(l);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T v(int id) {
        // The cast is unchecked. If the caller asks for the wrong view type, the
        // ClassCastException surfaces at the caller's assignment, not here.
        View view = home.findViewById(id);
        assertNotNull(view);
        return (T) view;
    }

    protected void click(int id) {
        click(v(id));
    }

    protected String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    protected <T extends Fragment> T find(Class<T> type) {
        return find(home, type);
    }

    protected void tab(int index) {
        // The index is a child position in the tab bar. For example, tab(3) clicks its fourth
        // child.
        click(((ViewGroup) v(R.id.tabbar)).getChildAt(index));
    }

    /** The list's row at position, laid out. */
    protected static View row(RecyclerView list, int position) {
        // The list is given an explicit size and layout so that it binds rows. Without this,
        // findViewHolderForAdapterPosition finds nothing. Rows below 6000 px stay unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    protected static int rows(RecyclerView list) {
        // -1 tells a list with no adapter apart from an empty one, which gives 0.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The shown view whose text contains this text, anywhere in the activity's window. */
    protected static TextView shownText(Activity a, String text) {
        return shownText(a.getWindow().getDecorView(), text);
    }

    private static TextView shownText(View v, String text) {
        // A view that is not VISIBLE is skipped together with its whole subtree. Otherwise the
        // search is depth-first, and the first match in child order is returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
