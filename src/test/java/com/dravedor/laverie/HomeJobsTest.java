/*
 * End-to-end tests of HomeActivity against LaverieServer, using HomeBase's signed-in, located
 * device. They cover the home tab's slider, give-get text and name, and tab paging with the
 * new-order popup. They check that the info popups for slides and deals open a new order carrying
 * the deal's promo code. They also cover the double-back exit and the update dialogs driven by
 * remote-config defaults. Further tests check the pricing pages, in-app messages and receiver
 * re-registration on recreate, that destroyed screens stop updating, and the last-deal presenter.
 * Expected strings such as "WELCOME20" and the prices are values LaverieServer answers with.
 */
package com.dravedor.laverie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Views.HomeFragment;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Views.NewOrderFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedor.laverie.Home.Core.Presenters.LastDealPresenter;
import com.dravedor.laverie.Home.Core.Responses.LastDealResponse;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Views.Deals;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Views.DryCleaning;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Views.PressOnly;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Views.PricingFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import com.dravedor.laverie.AppActivities.HomeActivity;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.ImageData;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.inappmessaging.model.Text;

public class HomeJobsTest extends HomeBase {

    private View slide(int position) {
        // mPager is read through the class, so it holds whichever pager was assigned to it last.
        ViewPager slider = HomeFragment.mPager;
        // Slides are found by title, not by child index, because a ViewPager's child order does
        // not follow adapter position. Position 0 is "Welcome offer" and any other position is
        // "Express service".
        for (int i = 0; i < slider.getChildCount(); i++)
            if (text(slider.getChildAt(i), R.id.SliderTitleTVID)
                    .equals(position == 0 ? "Welcome offer" : "Express service"))
                return slider.getChildAt(i);
        throw new AssertionError("no slide " + position);
    }

    private void orderOpensWith(String promoCode) {
        // The popup must already be open. Confirming it shows NewOrderFragment, whose promo field
        // must carry the code.
        assertEquals(View.VISIBLE, v(R.id.NewOrderPopupRLID).getVisibility());
        click(R.id.ConfirmYourRequestButtonID);
        assertEquals(promoCode, text(find(NewOrderFragment.class), R.id.promoCodeTV));
    }

    @Test
    public void homeFillsSliderGiveGetAndName() {
        openHome();
        // Waiting for the server's reply to fill the text comes first, so the exact-value asserts
        // never see empty views.
        waitUntil(() -> text(R.id.givegetTV).length() > 0);
        assertEquals("Give 50 EGP, get 50 EGP", text(R.id.givegetTV));
        assertEquals(2, HomeFragment.mPager.getAdapter().getCount());
        assertEquals("Mona", text(R.id.profileNameTV));
        // The name is changed on the server first. The broadcast then makes home fetch the user
        // again, and the wait covers that reply.
        postAsUser("editProfile", "first_name", "Mariam");
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("updateUserName"));
        waitUntil(() -> text(R.id.profileNameTV).equals("Mariam"));
    }

    @Test
    public void tabBarSwitchesPagesAndMiddleButtonOpensOrderPopup() {
        openHome();
        ViewPager pager = v(R.id.pager);
        for (int i : new int[]{1, 3, 4, 0}) {
            tab(i);
            assertEquals(i, pager.getCurrentItem());
        }
        click(R.id.TabMiddleViewID);
        assertEquals(View.VISIBLE, v(R.id.NewOrderPopupRLID).getVisibility());
        click(R.id.NewOrderClosePopupIVID);
        assertEquals(View.GONE, v(R.id.NewOrderPopupRLID).getVisibility());
    }

    @Test
    public void slidesOpenDealAndAnnouncementPopups() {
        openHome();
        // Both slides must exist before slide() looks them up by title.
        waitUntil(() -> HomeFragment.mPager.getChildCount() == 2);
        click(slide(0), R.id.moreInfoLLO);
        assertEquals(View.VISIBLE, v(R.id.moreInfoRL).getVisibility());
        assertEquals("WELCOME20", text(R.id.infoSliderPromoCodeTV));
        assertEquals("Valid once per customer.", text(R.id.termsMsgTV));
        click(R.id.closeMoreSliderIV);
        assertEquals(View.GONE, v(R.id.moreInfoRL).getVisibility());
        click(slide(1), R.id.moreInfoLLO);
        assertEquals(View.VISIBLE, v(R.id.announcementMoreInfoRL).getVisibility());
        assertEquals("Express service", text(R.id.announcementTitleTV));
        click(R.id.moreInfoDoneBtn);
        assertEquals(View.GONE, v(R.id.announcementMoreInfoRL).getVisibility());
        // Reopening the first slide's info and pressing its deal button must open the order popup
        // with that slide's code.
        click(slide(0), R.id.moreInfoLLO);
        click(R.id.moreInfoDealBtn);
        orderOpensWith("WELCOME20");
    }

    @Test
    public void doubleBackExits() {
        openHome();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.backpressBTN), ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void versionCheckShowsForcedOrOptionalUpdate() {
        Map<String, Object> config = new HashMap<>();
        config.put("force_update_required", true);
        // With current major "2" the forced dialog is expected: it has the major title, cannot be
        // cancelled, and stays open after Update starts a VIEW intent.
        config.put("force_update_current_version_major", "2");
        config.put("force_update_major_title", "Update required");
        config.put("force_update_minor_title", "Update available");
        config.put("force_update_positive_button", "Update");
        config.put("force_update_negative_button", "Later");
        try {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
            openHome();
            AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(forced.isShowing());
            assertEquals("Update required", text(forced.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
            assertFalse(shadowOf(forced).isCancelable());
            forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("android.intent.action.VIEW", shadowOf(home).getNextStartedActivity().getAction());
            assertTrue(forced.isShowing());

            // Major "1" with minor "2" gives the optional dialog instead, which Later closes.
            config.put("force_update_current_version_major", "1");
            config.put("force_update_current_version_minor", "2");
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
            // This second openHome builds a new activity in the same test. signedIn reuses the
            // token, so the account is not registered twice.
            openHome();
            AlertDialog optional = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Update available", text(optional.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
            optional.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            assertFalse(optional.isShowing());
        } finally {
            // The defaults are cleared even when an assertion fails.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
        }
    }

    private Fragment pricing() {
        for (Fragment pricing : home.getSupportFragmentManager().getFragments())
            if (pricing instanceof PricingFragment && pricing.isMenuVisible()) return pricing;
        throw new AssertionError("no pricing tab");
    }

    private View pricingPage(Class<?> page) {
        for (Fragment f : pricing().getChildFragmentManager().getFragments())
            if (page.isInstance(f)) return f.getView();
        throw new AssertionError("no " + page.getSimpleName());
    }

    private View priceCategory(Class<?> page, int position, String name) {
        // The Deals page uses rvdeals with titleTV, and the other pricing pages use rvpressdry
        // with TOPS.
        RecyclerView list = in(pricingPage(page), page == Deals.class ? R.id.rvdeals : R.id.rvpressdry);
        // The adapter is set only after the server's reply arrives, so rows cannot be read before
        // then.
        waitUntil(() -> list.getAdapter() != null);
        View row = row(list, position);
        assertEquals(name, text(row, page == Deals.class ? R.id.titleTV : R.id.TOPS));
        return row;
    }

    @Test
    public void pricingListsPricesAndDeals() {
        openHome();
        tab(3);
        View tops = priceCategory(PressOnly.class, 0, "Tops");
        click(tops, R.id.PriceListLayout);
        assertEquals(View.VISIBLE, in(tops, R.id.expandable).getVisibility());
        View shirt = row(in(tops, R.id.RVitems), 0);
        assertEquals("Shirt", text(shirt, R.id.itemData));
        // Non-digits are stripped, so only the amount is compared, whatever currency text
        // surrounds it.
        assertEquals("12", text(shirt, R.id.priceData).replaceAll("[^0-9]", ""));
        View home4 = priceCategory(DryCleaning.class, 3, "Home");
        assertEquals("90", text(row(in(home4, R.id.RVitems), 1), R.id.priceData).replaceAll("[^0-9]", ""));
        ((TabLayout) in(pricing().getView(), R.id.tabs)).getTabAt(2).select();
        idle();
        View deal = priceCategory(Deals.class, 1, "50 EGP off");
        click(deal, R.id.moreInfoTV);
        assertEquals("LAVERIE50", text(R.id.infoSliderPromoCodeTV));
        click(R.id.closeMoreSliderIV);
        click(deal, R.id.getDealBtn);
        orderOpensWith("LAVERIE50");
    }

    @Test
    public void orderPopupInAppMessageAndRecreation() throws Exception {
        openHome();
        click(R.id.TabMiddleViewID);
        // Express is tapped and the popup is closed before reopening. Confirming afterwards must
        // still give type "1".
        click(R.id.expressRL);
        click(R.id.NewOrderClosePopupIVID);
        click(R.id.TabMiddleViewID);
        click(R.id.ConfirmYourRequestButtonID);
        assertEquals("1", find(NewOrderFragment.class).getArguments().getString("type"));

        // A message with no title, body, image, action or data must leave the events popup hidden.
        FirebaseInAppMessaging.getInstance().displayComponent().displayMessage(new InAppMessage() {
            public Text getTitle() { return null; }
            public Text getBody() { return null; }
            public ImageData getImageData() { return null; }
            public Action getAction() { return null; }
            public Map<String, String> getData() { return new HashMap<>(); }
        }, null);
        idle();
        assertEquals(View.GONE, v(R.id.eventsPopupRL).getVisibility());

        HomeActivity rotated = home;
        // recreate() destroys this instance and builds a new one. The old receiver must be
        // unregistered, and HomeActivity.activity must hold the new instance, whose receiver is
        // registered.
        rotated.recreate();
        idle();
        assertFalse(listening(rotated.receiver));
        assertTrue(listening(((HomeActivity) HomeActivity.activity).receiver));
    }

    @Test
    public void aClosedHomeNoLongerFetchesTheUser() {
        openHome();
        // A second HomeActivity is built, and its name views are captured before it is destroyed.
        // They must keep "Mona" while the open home updates.
        var closed = org.robolectric.Robolectric.buildActivity(com.dravedor.laverie.AppActivities.HomeActivity.class).setup();
        idle();
        View homeName = closed.get().findViewById(R.id.profileNameTV), profileName = closed.get().findViewById(R.id.ProfileNameTVID);
        closed.pause().stop().destroy();
        postAsUser("editProfile", "first_name", "Mariam");
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("updateUserName"));
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("updateProfile"));
        waitUntil(() -> text(R.id.profileNameTV).equals("Mariam") && text(R.id.ProfileNameTVID).equals("Mariam"));
        // The extra time lets any late replies aimed at the destroyed screen arrive before its
        // views are checked.
        settle(500);
        assertEquals("Mona", text(homeName, R.id.profileNameTV));
        assertEquals("Mona", text(profileName, R.id.ProfileNameTVID));
    }

    @Test
    public void lastDealPresenterDeliversTheAnswer() {
        openHome();
        LastDealResponse[] answer = new LastDealResponse[1];
        // The callback stores the response. The wait ends when it arrives, and its status code
        // must be "200".
        new LastDealPresenter().LastDeal(r -> answer[0] = r, "en");
        waitUntil(() -> answer[0] != null);
        assertEquals("200", answer[0].getStatus().getCode());
    }
}
