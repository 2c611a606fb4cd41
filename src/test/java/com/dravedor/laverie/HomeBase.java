package com.dravedor.laverie;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

import laverie.server.LaverieServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** HomeActivity opened on a stored account, with the user's token for calls made as the user's other device. */
public abstract class HomeBase extends AppTest {

    protected HomeActivity home;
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
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.dravedor.laverie/" + R.raw.checkmarksoundeffect),
                new ShadowMediaPlayer.MediaInfo());
    }

    protected HomeActivity openHome() {
        signedIn();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    protected void signedIn() {
        if (token == null) token = JsonParser.parseString(signIn()).getAsJsonObject().get("token").getAsString();
    }

    protected JsonObject api(String endpoint, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(server.baseUrl() + endpoint).header("Authorization", "Bearer " + token)
                .post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected String addLocation(String name, double lat, double lng) {
        signedIn();
        return api("addLocation", "lat", "" + lat, "lng", "" + lng, "status", name, "map_name", name + " street",
                "location_name", name, "buildingNumber", "3", "address_details", "Floor 2")
                .getAsJsonObject("result").get("id").getAsString();
    }

    protected void saveCard(String maskedPan) {
        String key = api("token/generate", "amount", "1").getAsJsonObject("result").get("token").getAsString();
        assertTrue(LaverieServer.saveCard(key, maskedPan, "Visa"));
    }

    /** Places an order as the user's other device in the location's zone at its first free slots. */
    protected JsonObject placeOrder(String locationId, String zone, String... extra) {
        JsonObject slots = api("zone/get", "zone_id", zone, "type", "1").getAsJsonObject("results");
        JsonObject p = slots.getAsJsonObject("pickup").getAsJsonObject("day"), d = slots.getAsJsonObject("dropoff").getAsJsonObject("day");
        return api("makeOrder", "userlocation_id", locationId, "zone_id", zone, "type", "1", "pickup_date", p.get("date").getAsString(),
                "pickup_time", p.get("time").getAsString(), "dropoff_date", d.get("date").getAsString(), "dropoff_time", d.get("time").getAsString(),
                extra.length > 0 ? extra[0] : "x", extra.length > 0 ? extra[1] : "")
                .getAsJsonObject("result");
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T v(int id) {
        View view = home.findViewById(id);
        assertNotNull(view);
        return (T) view;
    }

    protected static <T extends View> T in(View root, int id) {
        T view = root.findViewById(id);
        assertNotNull(view);
        return view;
    }

    protected void click(int id) {
        v(id).performClick();
        idle();
    }

    protected static void click(View root, int id) {
        in(root, id).performClick();
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) in(root, id)).getText().toString();
    }

    protected String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    protected Fragment fragment(String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected void tab(int index) {
        ((ViewGroup) v(R.id.tabbar)).getChildAt(index).performClick();
        idle();
    }

    /** The list's row at position, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }
}
