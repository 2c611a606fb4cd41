package com.dravedor.laverie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views.EditOrder;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views.Past;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views.Pending;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;

import laverie.server.LaverieServer;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrdersTabJobsTest extends HomeBase {

    private long advanced;

    @After
    public void undoClock() {
        LaverieServer.advanceClock(-advanced);
    }

    private void advance(long minutes) {
        advanced += minutes;
        LaverieServer.advanceClock(minutes);
    }

    private long minutesUntil(JsonObject row, String part) {
        return Duration.between(LocalDateTime.now(), LocalDateTime.parse(row.get(part + "_date").getAsString() + "T"
                + row.get(part + "_time").getAsString())).toMinutes();
    }

    private View list(Class<? extends Fragment> page) {
        return find(page).getView();
    }

    private RecyclerView rows(Class<? extends Fragment> page) {
        return in(list(page), R.id.rvpenpast);
    }

    private RecyclerView ordersTab(Class<? extends Fragment> page, int count) {
        tab(1);
        RecyclerView rows = rows(page);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        return rows;
    }

    private View editFirstPending() {
        click(row(ordersTab(Pending.class, 1), 0), R.id.EditOrderBtn);
        return find(EditOrder.class).getView();
    }

    private JsonObject order(String id, boolean past) {
        for (var e : postAsUser(past ? "getPastOrder" : "getUpcomingOrder", "page", "1").getAsJsonObject("results").getAsJsonArray("data"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void pendingOrdersListBillDetailsAndEmptyState() {
        openHome();
        tab(1);
        View pending = list(Pending.class), past = list(Past.class);
        waitUntil(() -> in(pending, R.id.NoPendingOrdersLLID).getVisibility() == View.VISIBLE
                && in(past, R.id.NoPastOrdersLLID).getVisibility() == View.VISIBLE);
        String loc = saveLocation("Home", 30.06, 31.22);
        JsonObject placed = placeOrder(loc, "1");
        openHome();
        View row = row(ordersTab(Pending.class, 1), 0);
        assertEquals(placed.get("id").getAsString(), text(row, R.id.OrderID));
        assertEquals("3,Home street,Home", text(row, R.id.AddressdetailsTV));
        assertEquals(View.VISIBLE, in(row, R.id.EditOrderBtn).getVisibility());
        click(row, R.id.detailsBtn);
        assertEquals(View.VISIBLE, in(row, R.id.expandable).getVisibility());
        assertEquals("15", text(row, R.id.DeliveryFeesValue));
    }

    @Test
    public void pendingOrdersPageOnPullAndScroll() {
        String loc = saveLocation("Home", 30.06, 31.22);
        for (int i = 0; i < 11; i++) placeOrder(loc, "1");
        openHome();
        RecyclerView rows = ordersTab(Pending.class, 10);
        RecyclerView.Adapter<?> first = rows.getAdapter();
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 900, 0));
        waitUntil(() -> rows.getAdapter() != first);
        row(rows, 0);
        rows.scrollBy(0, 100_000);
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> rows.getAdapter().getItemCount() == 11);
    }

    @Test
    public void pastOrderRatedFromRateButton() {
        String id = placeOrder(saveLocation("Home", 30.06, 31.22), "1").get("id").getAsString();
        advance(20 * 24 * 60);
        openHome();
        View row = row(ordersTab(Past.class, 1), 0);
        assertEquals(home.getString(R.string.rateOrder), text(row, R.id.rateOrderBtn));
        click(row, R.id.rateOrderBtn);
        assertEquals(View.VISIBLE, v(R.id.ratePopupRL).getVisibility());
        ((MaterialRatingBar) v(R.id.RateOrderBar)).setRating(4);
        click(R.id.rateOrderSubmitBtn);
        waitUntil(() -> v(R.id.ratePopupRL).getVisibility() == View.GONE);
        assertEquals("4.0", order(id, true).get("rating").getAsString());
        RecyclerView rows = rows(Past.class);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1
                && in(row(rows, 0), R.id.RatingStatusBar).getVisibility() == View.VISIBLE);
        assertEquals(4f, ((MaterialRatingBar) in(row(rows, 0), R.id.RatingStatusBar)).getRating(), 0.01);
        assertEquals(home.getString(R.string.delivered), text(row(rows, 0), R.id.rateOrderBtn));
    }

    private String chooseNewSlots(View edit) {
        click(edit, R.id.SelectPickuptime);
        RecyclerView dates = in(edit, R.id.pickupDatesRV);
        waitUntil(() -> dates.getAdapter() != null);
        row(dates, 1).findViewById(R.id.dateLLO).performClick();
        RecyclerView times = in(edit, R.id.pickupTimesRV);
        int last = times.getAdapter().getItemCount() - 1;
        row(times, last).findViewById(R.id.timeLLO).performClick();
        String day = text(edit, R.id.SelectedPickTvID);
        click(edit, R.id.DoneBtn);
        click(edit, R.id.SelectDropofftime);
        RecyclerView dropDates = in(edit, R.id.dropoffDatesRV);
        waitUntil(() -> dropDates.getAdapter() != null);
        click(edit, R.id.dropoffDoneBtn);
        return day;
    }

    @Test
    public void editRefusedWhenChosenPickupIsTaken() {
        String loc = saveLocation("Home", 30.06, 31.22);
        placeOrder(loc, "1");
        openHome();
        View edit = editFirstPending();
        String day = chooseNewSlots(edit), date = day.substring(day.lastIndexOf(' ') + 1), time = text(edit, R.id.SelectedPickTimeTvID).substring(0, 5);
        orderAt(loc, date, time);
        click(edit, R.id.SaveBTN);
        waitUntil(() -> home.getString(R.string.PickuptimeAlreadytaken).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, in(edit, R.id.orderUpdatedRL).getVisibility());
    }

    @Test
    public void pendingOrderEditedToChosenSlots() {
        String loc = saveLocation("Home", 30.06, 31.22);
        JsonObject placed = placeOrder(loc, "1");
        saveCard("xxxx-2222");
        openHome();
        View edit = editFirstPending();
        click(edit, R.id.paymentMethodBtnRL);
        RecyclerView methods = in(edit, R.id.PaymentMethodRVID);
        waitUntil(() -> methods.getAdapter() != null);
        assertEquals(3, methods.getAdapter().getItemCount());
        click(edit, R.id.paymentDoneBtn);
        for (String part : new String[]{"pickup", "dropoff"}) {
            LocalTime start = LocalTime.parse(placed.get(part + "_time").getAsString());
            assertTrue(text(edit, part.equals("pickup") ? R.id.SelectedPickTvID : R.id.SelectedPickTvID1).endsWith(start + " - " + start.plusHours(2)));
        }
        String day = chooseNewSlots(edit);
        click(edit, R.id.SaveBTN);
        waitUntil(() -> in(edit, R.id.orderUpdatedRL).getVisibility() == View.VISIBLE);
        JsonObject edited = order(placed.get("id").getAsString(), false);
        assertTrue(day.endsWith(edited.getAsJsonObject("pickmodified").getAsJsonObject("day").get("date").getAsString()));
        assertEquals(text(edit, R.id.SelectedPickTimeTvID).substring(0, 5), edited.get("pickup_time").getAsString());
    }

    @Test
    public void pendingOrderCanceledBackToOrdersTab() {
        String id = placeOrder(saveLocation("Home", 30.06, 31.22), "1").get("id").getAsString();
        openHome();
        View edit = editFirstPending();
        click(edit, R.id.DeleteBtn);
        click(home.findViewById(R.id.MainActivityRL), R.id.yesBTN);
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("Canceled", order(id, true).get("status").getAsString());
        HomeActivity orders = Robolectric.buildActivity(HomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void editLocksFollowInProcessAndShipped() {
        JsonObject placed = placeOrder(saveLocation("Home", 30.06, 31.22), "1");
        advance(minutesUntil(placed, "pickup") + 1);
        openHome();
        View edit = editFirstPending();
        assertFalse(in(edit, R.id.SelectPickuptime).isEnabled());
        assertFalse(in(edit, R.id.DeleteBtn).isEnabled());
        assertTrue(in(edit, R.id.SelectDropofftime).isEnabled());
        ((android.widget.EditText) in(edit, R.id.FeedBackETID)).setText("fold");
        for (int save = 0; save < 2; save++) {
            click(edit, R.id.cloaseTrackOrderIV);
            click(edit, R.id.SaveBTN);
            waitUntil(() -> in(edit, R.id.orderUpdatedRL).getVisibility() == View.VISIBLE);
        }
        assertEquals(1, order(placed.get("id").getAsString(), false).getAsJsonArray("comments").size());
        advance(minutesUntil(placed, "dropoff") + 1 - advanced);
        openHome();
        View shipped = editFirstPending();
        assertFalse(in(shipped, R.id.SelectDropofftime).isEnabled());
        assertFalse(in(shipped, R.id.FeedBackETID).isEnabled());
        assertFalse(in(shipped, R.id.DeleteBtn).isEnabled());
    }
}
