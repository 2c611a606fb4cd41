/*
 * Robolectric tests for the orders tab: the Pending and Past lists, paging by pull and scroll, and
 * adapters bound directly with edited server rows. They also cover rating a past order and the
 * edit screen, including slot changes, refusals, cancelling and locks that follow the server
 * clock. Orders are created through the server first, then openHome and ordersTab load the lists
 * and wait for an exact row count. Clock shifts go through advance, which keeps a running total
 * that undoClock subtracts after each test. Without that, a shift would carry into later tests.
 */
package com.dravedor.laverie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.LanguageChanger.LanguageType;
import com.dravedor.laverie.LanguageChanger.PrefUtils;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Adapters.PastOrdersAdapter;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Adapters.PendingOrdersAdapter;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models.myRequestsData;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views.EditOrder;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views.OrdersFragment;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views.Past;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Views.Pending;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import laverie.server.LaverieServer;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrdersTabJobsTest extends HomeBase {

    /**
     * Total minutes the server clock has been moved during the current test.
     */
    private long advanced;

    @After
    public void undoClock() {
        // Undoes the whole shift at once. For example, advances of 61 and then 240 are reversed by
        // a single call with -301.
        LaverieServer.advanceClock(-advanced);
    }

    private void advance(long minutes) {
        // The total is updated before the server call, so undoClock reverses every shift that was
        // requested.
        advanced += minutes;
        LaverieServer.advanceClock(minutes);
    }

    /**
     * Joins part_date and part_time with "T" into an ISO date-time, so "pickup" reads pickup_date
     * and pickup_time. The gap is measured from the real local now, not from the shifted server
     * clock. toMinutes truncates, which is why callers add 1 to land past the moment.
     */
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

    /**
     * Switches to tab 1 and waits until the list's adapter has exactly count rows. Waiting for a
     * row count alone would pass before the intended page had loaded.
     */
    private RecyclerView ordersTab(Class<? extends Fragment> page, int count) {
        tab(1);
        RecyclerView rows = rows(page);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        return rows;
    }

    /**
     * Expects exactly one pending order and opens the edit screen from its row.
     */
    private View editFirstPending() {
        click(row(ordersTab(Pending.class, 1), 0), R.id.EditOrderBtn);
        return find(EditOrder.class).getView();
    }

    /**
     * Searches only page 1 of the past or upcoming list. Returns null when the id is not on that
     * page.
     */
    private JsonObject order(String id, boolean past) {
        for (var e : postAsUser(past ? "getPastOrder" : "getUpcomingOrder", "page", "1").getAsJsonObject("results").getAsJsonArray("data"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** The order row with these fields changed, as the app reads it. */
    private static myRequestsData with(JsonObject row, String... fields) {
        // Works on a deep copy so the same server row can be reused for several variants. Fields
        // come in name, value pairs and are added as strings.
        JsonObject copy = row.deepCopy();
        for (int i = 0; i < fields.length; i += 2) copy.addProperty(fields[i], fields[i + 1]);
        return new Gson().fromJson(copy, myRequestsData.class);
    }

    private static ArrayList<myRequestsData> orders(myRequestsData... orders) {
        return new ArrayList<>(List.of(orders));
    }

    private static void pull(RecyclerView rows) {
        long t = SystemClock.uptimeMillis();
        // A down at y 10 followed 100 ms later by an up at y 900, with no move events in between.
        // The tests rely on this gesture reloading the list.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    private static void scrollToEnd(RecyclerView rows) {
        row(rows, rows.getChildAdapterPosition(rows.getChildAt(0)));
        // Scrolls far past the end and then reports the idle state, so a listener that checks for
        // the last row can request the next page.
        rows.scrollBy(0, 100_000);
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void pendingOrdersListBillDetailsAndEmptyState() {
        openHome();
        tab(1);
        View pending = list(Pending.class), past = list(Past.class);
        // With no orders, both lists must reach their empty states.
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
        // Expanding the row's details reveals the bill, which shows a delivery fee of 15.
        assertEquals("15", text(row, R.id.DeliveryFeesValue));
    }

    @Test
    public void pendingOrdersPageOnPullAndScroll() {
        String loc = saveLocation("Home", 30.06, 31.22);
        // Eleven orders fill the first page of 10 and leave 1 for the second page.
        for (int i = 0; i < 11; i++) placeOrder(loc, "1");
        openHome();
        RecyclerView rows = ordersTab(Pending.class, 10);
        RecyclerView.Adapter<?> first = rows.getAdapter();
        pull(rows);
        // The pull counts as a reload only when it installs a new adapter instance.
        waitUntil(() -> rows.getAdapter() != first);
        scrollToEnd(rows);
        waitUntil(() -> rows.getAdapter().getItemCount() == 11);
    }

    @Test
    public void pendingOrdersLoadMoreWithoutPullAndAfterAnEmptyPage() {
        String loc = saveLocation("Home", 30.06, 31.22);
        String first = placeOrder(loc, "1").get("id").getAsString();
        for (int i = 0; i < 10; i++) placeOrder(loc, "1");
        openHome();
        RecyclerView rows = ordersTab(Pending.class, 10);
        View pending = list(Pending.class);
        // Cancelling one order on the server while 10 are shown leaves page 2 empty. The test
        // expects the empty-state view to appear after that scroll.
        postAsUser("cancelOrder", "order_id", first);
        scrollToEnd(rows);
        waitUntil(() -> in(pending, R.id.NoPendingOrdersLLID).getVisibility() == View.VISIBLE);
        placeOrder(loc, "1");
        // After one more order, page 2 has a row again. A further scroll must still load it,
        // bringing the count to 11.
        scrollToEnd(rows);
        waitUntil(() -> rows.getAdapter().getItemCount() == 11);
    }

    @Test
    public void pendingOrdersEmptiedByReloadAndEndedSession() {
        String id = placeOrder(saveLocation("Home", 30.06, 31.22), "1").get("id").getAsString();
        openHome();
        RecyclerView rows = ordersTab(Pending.class, 1);
        View pending = list(Pending.class);
        postAsUser("cancelOrder", "order_id", id);
        pull(rows);
        waitUntil(() -> in(pending, R.id.NoPendingOrdersLLID).getVisibility() == View.VISIBLE);
        // The pull must empty the list itself, not only show the empty view.
        assertEquals(0, rows.getAdapter().getItemCount());
        postAsUser("logout");
        pull(rows);
        // After logout, a pull must end with a retry button on screen.
        waitUntil(() -> home.findViewById(R.id.retryBtn) != null && home.findViewById(R.id.retryBtn).isShown());
    }

    @Test
    public void recycledRowsShowTheirOwnOrderAndArabicDatesOfAnotherForm() {
        JsonObject o = order(placeOrder(saveLocation("Home", 30.06, 31.22), "1").get("id").getAsString(), false);
        openHome();
        // One ViewHolder is bound to rows 0, 1 and 0 again, the way a recycled row would be. This
        // checks that each bind sets the row's visibility itself.
        PendingOrdersAdapter pending = new PendingOrdersAdapter(home, orders(with(o), with(o, "status", "shipped", "type", "2", "due", "25")),
                home.getSupportFragmentManager(), null);
        PendingOrdersAdapter.ViewHolder p = pending.onCreateViewHolder(new FrameLayout(home), 0);
        pending.onBindViewHolder(p, 0);
        pending.onBindViewHolder(p, 1);
        for (int id : new int[]{R.id.billDetailsLLO, R.id.expressFeesRL, R.id.dueValueRL})
            assertEquals(View.VISIBLE, in(p.itemView, id).getVisibility());
        pending.onBindViewHolder(p, 0);
        // Binding row 0 again must show the wallet row.
        assertEquals(View.VISIBLE, in(p.itemView, R.id.walletRL).getVisibility());

        LanguageType arabic = new LanguageType();
        // The language name is passed as given. From here the adapters are built under that
        // language setting.
        arabic.languageType = "العربيه";
        PrefUtils.setLanguage(arabic, home);
        PastOrdersAdapter past = new PastOrdersAdapter(home, orders(with(o, "status", "Canceled"), with(o, "status", "Delivered"),
                with(o, "status", "Delivered", "pickup_date", "2026-12-20", "dropoff_date", "2026-12-21")),
                home.getSupportFragmentManager(), null, null, null, null);
        PastOrdersAdapter.ViewHolder h = past.onCreateViewHolder(new FrameLayout(home), 0);
        past.onBindViewHolder(h, 0);
        past.onBindViewHolder(h, 1);
        // After a Canceled row, a Delivered row bound to the same holder must hide BillTXT and
        // show the bill details and rating bar.
        assertEquals(View.GONE, in(h.itemView, R.id.BillTXT).getVisibility());
        assertEquals(View.VISIBLE, in(h.itemView, R.id.billDetailsLLO).getVisibility());
        assertEquals(View.VISIBLE, in(h.itemView, R.id.RatingStatusBar).getVisibility());
        past.onBindViewHolder(h, 2);
        // In this form the dates are shown exactly as stored, for both pickup and drop-off.
        assertEquals("2026-12-20", text(h.itemView, R.id.PickupDate));
        assertEquals("2026-12-21", text(h.itemView, R.id.dropoffDateTV));
    }

    @Test
    public void pastPagesKeptAfterSwitchingBackToTheTab() {
        String loc = saveLocation("Home", 30.06, 31.22);
        for (int i = 0; i < 11; i++) placeOrder(loc, "1");
        // 20 × 24 × 60 = 28800 minutes, or 20 days, which moves every new order into the past
        // list.
        advance(20 * 24 * 60);
        openHome();
        RecyclerView rows = ordersTab(Past.class, 10);
        scrollToEnd(rows);
        waitUntil(() -> rows.getAdapter().getItemCount() == 11);
        ViewPager pages = find(OrdersFragment.class).getView().findViewById(R.id.viewpager);
        // Switching to page 0 and back must keep the already loaded pages.
        pages.setCurrentItem(0);
        pages.setCurrentItem(1);
        RecyclerView.Adapter<?> loaded = rows.getAdapter();
        scrollToEnd(rows);
        // This gives any stray page request time to finish before the test checks that the adapter
        // and its 11 rows are unchanged.
        settle(1000);
        assertSame(loaded, rows.getAdapter());
        assertEquals(11, loaded.getItemCount());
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
        // The server stores the rating as "4.0". The list must then refresh to show 4 stars and
        // the delivered label in place of the rate button.
        assertEquals("4.0", order(id, true).get("rating").getAsString());
        RecyclerView rows = rows(Past.class);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1
                && in(row(rows, 0), R.id.RatingStatusBar).getVisibility() == View.VISIBLE);
        assertEquals(4f, ((MaterialRatingBar) in(row(rows, 0), R.id.RatingStatusBar)).getRating(), 0.01);
        assertEquals(home.getString(R.string.delivered), text(row(rows, 0), R.id.rateOrderBtn));
    }

    /** Picks the second listed day at its last time, or its first, and confirms it with Done. */
    private String choosePickup(View edit, boolean lastTime) {
        click(edit, R.id.SelectPickuptime);
        RecyclerView dates = in(edit, R.id.pickupDatesRV);
        waitUntil(() -> dates.getAdapter() != null);
        row(dates, 1).findViewById(R.id.dateLLO).performClick();
        RecyclerView times = in(edit, R.id.pickupTimesRV);
        // The index of the last time row comes from the adapter count, so it follows however many
        // times the day offers.
        int last = times.getAdapter().getItemCount() - 1;
        row(times, lastTime ? last : 0).findViewById(R.id.timeLLO).performClick();
        String day = text(edit, R.id.SelectedPickTvID);
        click(edit, R.id.DoneBtn);
        return day;
    }

    /**
     * Waits for the drop-off layout to appear and accepts its default slot with Done.
     */
    private void chooseDropoff(View edit) {
        click(edit, R.id.SelectDropofftime);
        waitUntil(() -> in(edit, R.id.dropoffTV_LLO).getVisibility() == View.VISIBLE);
        click(edit, R.id.dropoffDoneBtn);
    }

    /**
     * Returns the pickup day label so callers can compare it with the server.
     */
    private String chooseNewSlots(View edit) {
        String day = choosePickup(edit, true);
        chooseDropoff(edit);
        return day;
    }

    @Test
    public void editRefusedWhenChosenPickupIsTaken() {
        String loc = saveLocation("Home", 30.06, 31.22);
        placeOrder(loc, "1");
        openHome();
        View edit = editFirstPending();
        // The date is the text after the last space of the day label, and the time is the label's
        // first five characters, so "10:00 - 12:00" gives "10:00".
        String day = chooseNewSlots(edit), date = day.substring(day.lastIndexOf(' ') + 1), time = text(edit, R.id.SelectedPickTimeTvID).substring(0, 5);
        // Another order is placed at exactly that slot, so saving the edit must be refused with a
        // toast and no success panel.
        orderAt(loc, date, time);
        click(edit, R.id.SaveBTN);
        waitUntil(() -> home.getString(R.string.PickuptimeAlreadytaken).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, in(edit, R.id.orderUpdatedRL).getVisibility());
        // Choosing the first time of the same day instead lets the save go through.
        choosePickup(edit, false);
        chooseDropoff(edit);
        click(edit, R.id.SaveBTN);
        waitUntil(() -> in(edit, R.id.orderUpdatedRL).getVisibility() == View.VISIBLE);
    }

    @Test
    public void saveAfterChooseDropoffToast() {
        placeOrder(saveLocation("Home", 30.06, 31.22), "1");
        openHome();
        View edit = editFirstPending();
        choosePickup(edit, true);
        click(edit, R.id.SaveBTN);
        // The refusal for a missing drop-off is shown right after the click, so it is asserted
        // without a wait.
        assertEquals(home.getString(R.string.PleaseChooseDropoff), ShadowToast.getTextOfLatestToast());
        chooseDropoff(edit);
        click(edit, R.id.SaveBTN);
        waitUntil(() -> in(edit, R.id.orderUpdatedRL).getVisibility() == View.VISIBLE);
    }

    @Test
    public void dropoffOpenedBeforeNewPickupIsListed() {
        placeOrder(saveLocation("Home", 30.06, 31.22), "1");
        openHome();
        View edit = editFirstPending();
        // With the server stopped, the pickup list cannot load. The drop-off section must still
        // open.
        server.stop();
        click(edit, R.id.SelectPickuptime);
        click(edit, R.id.SelectDropofftime);
        assertEquals(View.VISIBLE, in(edit, R.id.DROPOFFTIME).getVisibility());
    }

    @Test
    public void closedOrderScreensStopListening() throws ReflectiveOperationException {
        placeOrder(saveLocation("Home", 30.06, 31.22), "1");
        openHome();
        editFirstPending();
        EditOrder edit = find(EditOrder.class);
        home.getSupportFragmentManager().popBackStackImmediate();
        idle();
        // Popping the edit screen and then removing the orders fragment must unregister each one's
        // receiver.
        assertFalse(listening(edit.receiver));
        OrdersFragment orders = find(OrdersFragment.class);
        orders.getParentFragmentManager().beginTransaction().remove(orders).commitNow();
        idle();
        assertFalse(listening(orders.receiver));
    }

    @Test
    public void refusedCancelCanBeTriedAgain() {
        String id = placeOrder(saveLocation("Home", 30.06, 31.22), "1").get("id").getAsString();
        openHome();
        View edit = editFirstPending();
        // The order is cancelled on the server first, so cancelling from the app is refused.
        postAsUser("cancelOrder", "order_id", id);
        click(edit, R.id.DeleteBtn);
        View cancel = home.findViewById(R.id.MainActivityRL);
        int toasts = ShadowToast.shownToastCount();
        for (int tries = 1; tries <= 2; tries++) {
            click(cancel, R.id.yesBTN);
            // The lambda needs an effectively final value, so the expected count is recomputed on
            // each pass: one more toast after the first try and two after the second. The loading
            // indicator must be hidden again each time.
            int shown = toasts + tries;
            waitUntil(() -> ShadowToast.shownToastCount() == shown);
            assertEquals(View.GONE, in(cancel, R.id.loadingProgress).getVisibility());
        }
    }

    @Test
    public void pendingOrderEditedToChosenSlots() {
        String loc = saveLocation("Home", 30.06, 31.22);
        JsonObject placed = placeOrder(loc, "1");
        // The card is saved after the order is placed, and the payment list still shows three
        // rows.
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
            // LocalTime prints HH:mm when seconds are zero, so a start of "10:00" must produce a
            // label ending in "10:00 - 12:00".
            assertTrue(text(edit, part.equals("pickup") ? R.id.SelectedPickTvID : R.id.SelectedPickTvID1).endsWith(start + " - " + start.plusHours(2)));
        }
        String day = chooseNewSlots(edit);
        click(edit, R.id.SaveBTN);
        waitUntil(() -> in(edit, R.id.orderUpdatedRL).getVisibility() == View.VISIBLE);
        JsonObject edited = order(placed.get("id").getAsString(), false);
        assertTrue(day.endsWith(edited.getAsJsonObject("pickmodified").getAsJsonObject("day").get("date").getAsString()));
        // The first five characters of the time label must equal the stored pickup_time.
        assertEquals(text(edit, R.id.SelectedPickTimeTvID).substring(0, 5), edited.get("pickup_time").getAsString());
    }

    @Test
    public void pendingOrderCanceledBackToOrdersTab() {
        String id = placeOrder(saveLocation("Home", 30.06, 31.22), "1").get("id").getAsString();
        openHome();
        View edit = editFirstPending();
        click(edit, R.id.DeleteBtn);
        click(home.findViewById(R.id.MainActivityRL), R.id.yesBTN);
        // A confirmed cancel starts a new activity. The order is then in the past list as
        // Canceled, and the new HomeActivity opens on pager page 1.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("Canceled", order(id, true).get("status").getAsString());
        HomeActivity orders = Robolectric.buildActivity(HomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void editLocksFollowInProcessAndShipped() {
        JsonObject placed = placeOrder(saveLocation("Home", 30.06, 31.22), "1");
        // Moves the clock one minute past the pickup time. After that, pickup and delete are
        // disabled while drop-off stays editable.
        advance(minutesUntil(placed, "pickup") + 1);
        openHome();
        View edit = editFirstPending();
        assertFalse(in(edit, R.id.SelectPickuptime).isEnabled());
        assertFalse(in(edit, R.id.DeleteBtn).isEnabled());
        assertTrue(in(edit, R.id.SelectDropofftime).isEnabled());
        for (String comments : new String[]{"fold\niron", "fold"}) {
            ((EditText) in(edit, R.id.FeedBackETID)).setText(comments);
            click(edit, R.id.cloaseTrackOrderIV);
            click(edit, R.id.SaveBTN);
            waitUntil(() -> in(edit, R.id.orderUpdatedRL).getVisibility() == View.VISIBLE);
        }
        // Two saves, first with two comment lines and then with one, leave one stored comment. The
        // second save replaces the first rather than adding to it.
        assertEquals(1, order(placed.get("id").getAsString(), false).getAsJsonArray("comments").size());
        // minutesUntil measures from real time, so the total already advanced is subtracted. With
        // pickup 60 and drop-off 300 minutes away, that is 301 − 61 = 240 more.
        advance(minutesUntil(placed, "dropoff") + 1 - advanced);
        openHome();
        View shipped = editFirstPending();
        assertFalse(in(shipped, R.id.SelectDropofftime).isEnabled());
        assertFalse(in(shipped, R.id.FeedBackETID).isEnabled());
        // Past the drop-off time, drop-off, comments and delete are all disabled.
        assertFalse(in(shipped, R.id.DeleteBtn).isEnabled());
    }
}
