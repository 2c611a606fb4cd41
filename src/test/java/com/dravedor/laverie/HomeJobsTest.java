package com.dravedor.laverie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Views.HomeFragment;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Views.NewOrderFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class HomeJobsTest extends HomeBase {

    private View slide(int position) {
        ViewPager slider = HomeFragment.mPager;
        for (int i = 0; i < slider.getChildCount(); i++)
            if (((android.widget.TextView) in(slider.getChildAt(i), R.id.SliderTitleTVID)).getText().toString()
                    .equals(position == 0 ? "Welcome offer" : "Express service"))
                return slider.getChildAt(i);
        throw new AssertionError("no slide " + position);
    }

    @Test
    public void homeFillsSliderGiveGetAndName() {
        openHome();
        waitUntil(() -> text(R.id.givegetTV).length() > 0);
        assertEquals("Give 50 EGP, get 50 EGP", text(R.id.givegetTV));
        assertEquals(2, HomeFragment.mPager.getAdapter().getCount());
        assertEquals("Mona", text(R.id.profileNameTV));
        api("editProfile", "first_name", "Mariam");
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
        click(slide(0), R.id.moreInfoLLO);
        click(R.id.moreInfoDealBtn);
        assertEquals(View.VISIBLE, v(R.id.NewOrderPopupRLID).getVisibility());
        click(R.id.ConfirmYourRequestButtonID);
        NewOrderFragment order = (NewOrderFragment) fragment("NewOrderFragment");
        assertEquals("WELCOME20", text(order.getView(), R.id.promoCodeTV));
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

            config.put("force_update_current_version_major", "1");
            config.put("force_update_current_version_minor", "2");
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
            openHome();
            AlertDialog optional = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Update available", text(optional.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
            optional.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            assertFalse(optional.isShowing());
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
        }
    }
}
