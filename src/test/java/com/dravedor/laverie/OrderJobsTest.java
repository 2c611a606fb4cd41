/*
 * Robolectric tests that drive the new-order screen from the home tab bar and then check what the
 * server recorded. Each test picks express or normal, chooses a saved location on a wheel, and may
 * pick pickup and drop-off slots, a promo code, comments or a payment method. It then places the
 * order and compares the screen with the last entry of the user's upcoming orders. startOrder must
 * run first, because every view helper reads the order field it sets. Steps that wait on network
 * replies poll the UI with waitUntil rather than assuming the data has arrived.
 */
package com.dravedor.laverie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.CompoundButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Views.NewOrderFragment;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Views.PromoCodesFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;


public class OrderJobsTest extends HomeBase {

    /**
     * Root view of the most recently opened NewOrderFragment. Each startOrder call replaces it, so
     * after going back and starting again the helpers act on the new screen, not the old one.
     */
    private View order;

    /**
     * Opens the middle tab, chooses express or normal in the type popup and confirms. The
     * fragment's view is stored in order as well as returned, so a caller can keep an earlier
     * screen, as aClosedNewOrderIgnoresLaterBroadcasts does.
     */
    private View startOrder(boolean express) {
        click(R.id.TabMiddleViewID);
        click(express ? R.id.expressRL : R.id.normalRL);
        click(R.id.ConfirmYourRequestButtonID);
        order = find(NewOrderFragment.class).getView();
        assertNotNull(order);
        return order;
    }

    private void tap(int id) {
        click(order, id);
    }

    private String label(int id) {
        return text(order, id);
    }

    /**
     * The wheel counts as loaded only when it has rows and its Done button is enabled. A negative
     * row leaves the wheel's current selection as it is.
     */
    private WheelPicker chooseLocation(int row) {
        tap(R.id.selectLocationRlBtn);
        WheelPicker wheel = in(order, R.id.locationPicker);
        waitUntil(() -> wheel.getCount() > 0 && in(order, R.id.selectLocationDoneBtn).isEnabled());
        if (row >= 0) wheel.performItemClick(null, row, row);
        return wheel;
    }

    /**
     * A " - " in the drop-off time label shows that a slot range has been filled in for the
     * confirmed location. Later steps depend on that range being present.
     */
    private void confirmLocation() {
        tap(R.id.selectLocationDoneBtn);
        waitUntil(() -> label(R.id.selectedDropoffTimeTV).contains(" - "));
    }

    /**
     * Returns the last entry on page 1 of the upcoming orders, or null when the page is empty. The
     * tests treat that last entry as the order they just placed.
     */
    private JsonObject upcoming() {
        JsonArray data = postAsUser("getUpcomingOrder", "page", "1").getAsJsonObject("results").getAsJsonArray("data");
        return data.size() == 0 ? null : data.get(data.size() - 1).getAsJsonObject();
    }

    /**
     * Waits only until the progress indicator is gone, which happens on success and on refusal
     * alike. Callers then check either orderPlacedRL or the error popup.
     */
    private void placeAndWait() {
        tap(R.id.confirmOrderRL);
        waitUntil(() -> in(order, R.id.confirmOrderProgress).getVisibility() == View.GONE);
    }

    @Test
    public void orderTypePopupOpensNewOrderWithChosenType() {
        openHome();
        startOrder(true);
        // The switch reflects the type chosen in the popup: on after express, and off after going
        // back and choosing normal.
        assertTrue(((CompoundButton) in(order, R.id.SwitchBtn)).isChecked());
        home.onBackPressed();
        idle();
        startOrder(false);
        assertFalse(((CompoundButton) in(order, R.id.SwitchBtn)).isChecked());
    }

    @Test
    public void aClosedNewOrderIgnoresLaterBroadcasts() {
        openHome();
        // closed keeps the first screen's view. After going back, the disableExpress broadcast
        // must change only the live screen, so express stays enabled on the closed one.
        View closed = startOrder(true);
        home.onBackPressed();
        idle();
        startOrder(true);
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("disableExpress"));
        idle();
        assertFalse(in(order, R.id.expressRL).isEnabled());
        assertTrue(in(closed, R.id.expressRL).isEnabled());
    }

    @Test
    public void pickupLocationDateAndTimeFromTheWheel() {
        openHome();
        saveLocation("Home", 30.06, 31.22);
        saveLocation("Work", 29.96, 31.26);
        startOrder(false);
        // Row 1 is the second saved location. With it selected the tip icon shows and express is
        // disabled, and reselecting row 0 undoes both.
        WheelPicker wheel = chooseLocation(1);
        assertEquals(2, wheel.getCount());
        assertEquals(View.VISIBLE, in(order, R.id.tipIV).getVisibility());
        assertFalse(in(order, R.id.expressRL).isEnabled());
        wheel.performItemClick(null, 0, 0);
        assertTrue(in(order, R.id.expressRL).isEnabled());
        assertEquals(View.GONE, in(order, R.id.tipIV).getVisibility());
        confirmLocation();
        tap(R.id.pickupTV_RL);
        RecyclerView dates = in(order, R.id.pickupDatesRV);
        // The pickup Done button is enabled once the date list has loaded. Rows can only be
        // clicked after that.
        waitUntil(() -> in(order, R.id.pickupDoneBtn).isEnabled());
        row(dates, 1).findViewById(R.id.dateLLO).performClick();
        row(in(order, R.id.pickupTimesRV), 1).findViewById(R.id.timeLLO).performClick();
        // The labels are read before Done so they can be compared with the stored order
        // afterwards.
        String pickupDay = label(R.id.selectedPickupDateTV), pickupTime = label(R.id.selectedPickupTimeTV);
        tap(R.id.pickupDoneBtn);
        waitUntil(() -> in(order, R.id.dropoffDoneBtn).isEnabled());
        tap(R.id.dropoffTV_RL);
        // Drop-off dates load only after the pickup is confirmed, so the wait also requires the
        // adapter to exist.
        waitUntil(() -> in(order, R.id.dropoffDoneBtn).isEnabled() && ((RecyclerView) in(order, R.id.dropoffDatesRV)).getAdapter() != null);
        row(in(order, R.id.dropoffDatesRV), 1).findViewById(R.id.dateLLO).performClick();
        String dropoffDay = label(R.id.selectedDropoffDateTV);
        tap(R.id.dropoffDoneBtn);
        placeAndWait();
        assertEquals(View.VISIBLE, in(order, R.id.orderPlacedRL).getVisibility());
        JsonObject placed = upcoming();
        // The labels carry text around the raw values. The date label must end with
        // pickmodified.day.date, and the time label must start with pickup_time.
        assertTrue(pickupDay, pickupDay.endsWith(placed.getAsJsonObject("pickmodified").getAsJsonObject("day").get("date").getAsString()));
        assertTrue(pickupTime.startsWith(placed.get("pickup_time").getAsString()));
        assertTrue(dropoffDay.endsWith(placed.getAsJsonObject("dropoffmodified").getAsJsonObject("day").get("date").getAsString()));
    }

    @Test
    public void promoCodeCheckedAppliedAndRemoved() {
        openHome();
        saveLocation("Home", 30.06, 31.22);
        startOrder(false);
        tap(R.id.AddPromoCodeRLID);
        View promo = find(PromoCodesFragment.class).getView();
        EditText field = in(promo, R.id.PromoCodeETID);
        // With the field empty, Check stays disabled, so the click has no effect. Typing any text
        // enables it.
        click(promo, R.id.Check);
        assertFalse(in(promo, R.id.Check).isEnabled());
        field.setText("NOPE");
        assertTrue(in(promo, R.id.Check).isEnabled());
        click(promo, R.id.Check);
        // A rejected code clears the field and leaves the shared static Promocode empty.
        waitUntil(() -> field.getText().length() == 0);
        // Promocode is static, so it outlives the fragment. Every step checks that it is set only
        // while a valid code is applied.
        assertEquals("", PromoCodesFragment.Promocode);
        field.setText("laverie50");
        click(promo, R.id.Check);
        waitUntil(() -> label(R.id.promoCodeTV).equals("laverie50"));
        assertEquals("laverie50", PromoCodesFragment.Promocode);
        assertEquals(View.VISIBLE, in(order, R.id.removePromoRL).getVisibility());
        tap(R.id.removePromoRL);
        // Removing the code restores the default label and clears the static value.
        assertEquals(home.getString(R.string.AddPromoCode), label(R.id.promoCodeTV));
        assertEquals("", PromoCodesFragment.Promocode);
        RecyclerView offers = in(promo, R.id.PromoCodesOffersRVID);
        waitUntil(() -> offers.getAdapter() != null);
        // Tapping the first offer row applies that offer's code directly, without pressing Check.
        row(offers, 0).findViewById(R.id.promoOfferLLO).performClick();
        assertEquals("WELCOME20", label(R.id.promoCodeTV));
        chooseLocation(0);
        confirmLocation();
        placeAndWait();
        assertEquals("WELCOME20", upcoming().get("promocode").getAsString());
        // Placing the order also resets the static code, so it does not carry over to the next
        // order.
        assertEquals("", PromoCodesFragment.Promocode);
    }

    @Test
    public void commentsAndSavedCardReachTheOrder() {
        openHome();
        saveCard("xxxx-xxxx-xxxx-1111");
        saveLocation("Home", 30.06, 31.22);
        startOrder(false);
        tap(R.id.AddCommentRLID);
        EditText comment = in(order, R.id.FeedBackETID);
        // The comment is built in pieces, giving the text "ring twice\nfold". The server stores
        // each line as a separate comment with a "◎ " prefix, as the last assertion shows.
        comment.setText("r");
        comment.append("ing twice\n");
        comment.append("fold");
        tap(R.id.submitCommentBtn);
        // After a submit, the button label changes to the edit wording.
        assertEquals(home.getString(R.string.editComment), label(R.id.addComentTV));
        tap(R.id.paymentMethodBtnRL);
        RecyclerView methods = in(order, R.id.PaymentMethodRVID);
        waitUntil(() -> methods.getAdapter() != null);
        // With one saved card the list has three rows. Row 2 is the card, which the server records
        // as paymentMethodID "2" together with its masked number.
        assertEquals(3, methods.getAdapter().getItemCount());
        row(methods, 2).findViewById(R.id.cardLLO).performClick();
        tap(R.id.paymentDoneBtn);
        assertEquals("xxxx-xxxx-xxxx-1111", label(R.id.cashTypeTV));
        chooseLocation(0);
        confirmLocation();
        placeAndWait();
        JsonObject placed = upcoming();
        assertEquals("2", placed.get("paymentMethodID").getAsString());
        assertEquals("xxxx-xxxx-xxxx-1111", placed.get("card_masked_pan").getAsString());
        assertEquals("[\"◎ ring twice\",\"◎ fold\"]", placed.get("comments").toString());
    }

    @Test
    public void placedOrderTracksToOrdersTab() {
        openHome();
        saveLocation("Home", 30.06, 31.22);
        startOrder(false);
        // Passing -1 keeps the location the wheel selects by default.
        chooseLocation(-1);
        confirmLocation();
        placeAndWait();
        assertEquals(View.VISIBLE, in(order, R.id.orderPlacedRL).getVisibility());
        assertNotNull(upcoming());
        tap(R.id.trackOrderBtn);
        Intent next = shadowOf(home).getNextStartedActivity();
        // Robolectric only records the started intent. Replaying it in a new HomeActivity shows
        // that tracking opens the pager on page 1.
        HomeActivity tracked = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals(1, ((ViewPager) tracked.findViewById(R.id.pager)).getCurrentItem());
    }

    /**
     * A negative row opens and closes the payment sheet without choosing anything, so the current
     * method stays selected.
     */
    private void payWith(int row) {
        tap(R.id.paymentMethodBtnRL);
        RecyclerView methods = in(order, R.id.PaymentMethodRVID);
        waitUntil(() -> methods.getAdapter() != null);
        if (row >= 0) row(methods, row).findViewById(R.id.cardLLO).performClick();
        tap(R.id.paymentDoneBtn);
    }

    /**
     * Places the order, expects the given error text in the popup, and closes the popup so the
     * next attempt starts clean.
     */
    private void failsWith(int message) {
        placeAndWait();
        assertEquals(home.getString(message), label(R.id.errorPopupTV));
        tap(R.id.closeErrorPopupIV);
    }

    @Test
    public void placeOrderRefusals() {
        openHome();
        String loc = saveLocation("Home", 30.06, 31.22);
        startOrder(false);
        // With no location chosen, the refusal appears right away, before any request is made, so
        // there is no wait.
        tap(R.id.confirmOrderRL);
        assertEquals(home.getString(R.string.PleaseChoose), label(R.id.errorPopupTV));
        tap(R.id.closeErrorPopupIV);
        payWith(-1);
        // Closing the payment sheet without a choice leaves cash on delivery selected.
        assertEquals(home.getString(R.string.CashOnDelivery), label(R.id.cashTypeTV));
        tap(R.id.AddPromoCodeRLID);
        View promo = find(PromoCodesFragment.class).getView();
        ((EditText) in(promo, R.id.PromoCodeETID)).setText("WELCOME20");
        click(promo, R.id.Check);
        waitUntil(() -> label(R.id.promoCodeTV).equals("WELCOME20"));
        chooseLocation(0);
        confirmLocation();
        // This order is placed directly with the same location and promo code. Because of it, the
        // app's own attempt is refused with the used-code message, and the promo label is emptied.
        placeOrder(loc, "1", "promocode", "WELCOME20");
        placeAndWait();
        assertEquals("You have already used this promo code.", label(R.id.errorPopupTV));
        assertEquals("", label(R.id.promoCodeTV));
        tap(R.id.closeErrorPopupIV);
        // The next attempt is refused because the pickup time is taken. Choosing the third listed
        // date is then accepted.
        failsWith(R.string.PickuptimeAlreadytaken);
        tap(R.id.pickupTV_RL);
        waitUntil(() -> in(order, R.id.pickupDoneBtn).isEnabled());
        row(in(order, R.id.pickupDatesRV), 2).findViewById(R.id.dateLLO).performClick();
        tap(R.id.pickupDoneBtn);
        waitUntil(() -> in(order, R.id.dropoffDoneBtn).isEnabled());
        payWith(1);
        placeAndWait();
        assertEquals(View.VISIBLE, in(order, R.id.orderPlacedRL).getVisibility());
        // Payment row 1 is recorded as paymentMethodID "3". The promo code removed earlier is
        // stored as JSON null.
        assertEquals("3", upcoming().get("paymentMethodID").getAsString());
        assertTrue(upcoming().get("promocode").isJsonNull());
    }

    @Test
    public void aFailedPlaceOrderOffersARetry() {
        openHome();
        saveLocation("Home", 30.06, 31.22);
        startOrder(false);
        chooseLocation(0);
        confirmLocation();
        // With the server stopped, placing the order fails, and the test passes once a Retry text
        // appears anywhere on screen.
        server.stop();
        tap(R.id.confirmOrderRL);
        waitUntil(() -> shownText(home, home.getString(R.string.Retry)) != null);
    }

    @Test
    public void lastLocationWithoutExpressSuggestsSlotsUntilNoneAreLeft() {
        // The location is saved before the home screen opens, so the order screen preselects it as
        // the last location. That makes it show the tip and disable express without any wheel
        // interaction.
        String loc = saveLocation("Maadi", 29.96, 31.26);
        openHome();
        startOrder(false);
        assertEquals("MAADI, MAADI STREET", label(R.id.locationTV));
        assertEquals(View.VISIBLE, in(order, R.id.tipIV).getVisibility());
        assertFalse(in(order, R.id.expressRL).isEnabled());
        waitUntil(() -> label(R.id.selectedDropoffTimeTV).contains(" - "));
        JsonObject suggested = postAsUser("zone/get", "zone_id", "2", "type", "1").getAsJsonObject("results");
        // The suggested pickup date must match the one the zone endpoint reports for zone 2 and
        // type 1.
        assertTrue(label(R.id.selectedPickupDateTV).endsWith(suggested.getAsJsonObject("pickup").getAsJsonObject("day").get("date").getAsString()));
        while (postAsUser("getPickup", "zone_id", "2").getAsJsonArray("result").size() > 0) placeOrder(loc, "2");
        tap(R.id.pickupTV_RL);
        waitUntil(() -> in(order, R.id.pickupDoneBtn).isEnabled());
        assertEquals(View.VISIBLE, in(order, R.id.noPickupSlotsLLO).getVisibility());
        assertEquals(View.GONE, in(order, R.id.pickupLLO).getVisibility());
    }
}
