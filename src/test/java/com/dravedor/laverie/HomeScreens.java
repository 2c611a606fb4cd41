package com.dravedor.laverie;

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
import androidx.fragment.app.FragmentManager;

import com.dravedor.laverie.AppActivities.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The home screens as a signed-in user opens them, with the device placed at a point in Zamalek. */
@Config(shadows = HomeScreens.StreetGeocoder.class)
public abstract class HomeScreens extends AppTest {

    static final double ZAMALEK_LAT = 30.06, ZAMALEK_LNG = 31.22;

    /** Android's geocoder, which has no geocoding service under Robolectric, names each point's street. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.US);
            a.setThoroughfare("Street " + lat);
            a.setFeatureName("Block " + lng);
            return Collections.singletonList(a);
        }
    }

    protected HomeActivity home;
    protected String token;

    protected HomeActivity openHome() {
        if (token == null) signUp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        placeDevice(ZAMALEK_LAT, ZAMALEK_LNG);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /** A signed-in account stored as the app stores it; its token lets the test act as the user on the backend. */
    protected void signUp() {
        token = com.google.gson.JsonParser.parseString(signIn()).getAsJsonObject().get("token").getAsString();
    }

    /** Posts to the backend stand-in as the signed-in user would from another device. */
    protected com.google.gson.JsonObject postAsUser(String endpoint, String... fields) {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.baseUrl() + endpoint)
                .header("Authorization", "Bearer " + token).post(form.build()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Saves a location for the signed-in user and returns its id. */
    protected String saveLocation(String name, double lat, double lng) {
        return postAsUser("addLocation", "status", name, "buildingNumber", "7", "address_details", name + " street",
                "map_name", "Street " + lat, "lat", String.valueOf(lat), "lng", String.valueOf(lng))
                .getAsJsonObject("result").get("id").getAsString();
    }

    protected static void placeDevice(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).simulateLocation(l);
    }

    protected <T extends Fragment> T find(Class<T> type) {
        return find(home.getSupportFragmentManager(), type);
    }

    /** The shown fragment of this type that was put on screen last (the innermost, latest one). */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        T found = null;
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) found = type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) found = inner;
        }
        return found;
    }

    protected static void tap(View v) {
        v.performClick();
        idle();
    }

    protected static void tap(Fragment f, int id) {
        tap(f.getView().findViewById(id));
    }

    protected static View row(androidx.recyclerview.widget.RecyclerView rv, int position, int id) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    protected static String title(androidx.recyclerview.widget.RecyclerView rv, int position) {
        return ((TextView) row(rv, position, R.id.HomeTitle)).getText().toString();
    }

    protected static String text(Fragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    protected static int rows(androidx.recyclerview.widget.RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    protected static <V extends View> V view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /** The shown view whose text contains this text, anywhere in the activity's window. */
    protected static TextView shownText(Activity a, String text) {
        return shownText(a.getWindow().getDecorView(), text);
    }

    private static TextView shownText(View v, String text) {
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
