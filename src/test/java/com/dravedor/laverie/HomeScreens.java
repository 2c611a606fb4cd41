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
import androidx.fragment.app.FragmentActivity;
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

    protected HomeActivity openHome() {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        placeDevice(ZAMALEK_LAT, ZAMALEK_LNG);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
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

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    protected static void tap(View v) {
        v.performClick();
        idle();
    }

    protected static void tap(Fragment f, int id) {
        tap(f.getView().findViewById(id));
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
