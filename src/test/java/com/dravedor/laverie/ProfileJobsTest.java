/*
 * Robolectric tests drive the profile tab, and the screens reached from it, against a running
 * LaverieServer. Each test opens the home activity through helpers inherited from HomeBase, finds
 * a fragment, clicks its views and waits for the asynchronous reply. It then checks the UI
 * together with server state read through postAsUser, and the "accountObject" JSON kept in default
 * SharedPreferences. Tests that set the static PayActivity.resultCode restore it in a finally
 * block, because that field is shared by every test in the run. Gallery is a stub ContentProvider
 * behind the image-pick flows.
 */
package com.dravedor.laverie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravedor.laverie.AppActivities.IntroActivity;
import com.dravedor.laverie.Help.Core.Presenters.HelpPresenter;
import com.dravedor.laverie.Help.Core.Responses.HelpResponse;
import com.dravedor.laverie.Home.Views.Checkout_Loc;
import com.dravedor.laverie.Home.Views.EditAccount;
import com.dravedor.laverie.Home.Views.Settings;
import com.dravedor.laverie.MyWallet.Views.MyWallet;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Views.ProfileFragment;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Views.SavedCreditCardsFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import android.content.ClipboardManager;
import com.paymob.acceptsdk.PayActivity;
import com.dravedor.laverie.TabbarFragments.Views.HomeTab.Views.HomeFragment;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import com.dravedor.laverie.Intro.Views.SignUp.Views.SignupCodeVerificationFragment;
import me.philio.pinentry.PinEntryView;
import org.robolectric.Robolectric;
import android.net.ConnectivityManager;
import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Views.SavedLocationsFragment;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import laverie.server.LaverieServer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Views.NewOrderFragment;

public class ProfileJobsTest extends HomeBase {

    /**
     * openHome must run before find, since the ProfileFragment only exists once the home activity
     * is up.
     */
    private ProfileFragment profile() {
        openHome();
        return find(ProfileFragment.class);
    }

    /**
     * Returns null when the key is absent, and the logout tests wait for exactly that to confirm
     * the stored account was removed.
     */
    private static JsonObject storedAccount() {
        String json = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("accountObject", null);
        return json == null ? null : JsonParser.parseString(json).getAsJsonObject();
    }

    @Test
    public void profileShowsTheServersUser() {
        // The server-side change is made before the profile opens, so the name can only appear if
        // the fragment reads it from the server rather than from the cached account.
        postAsUser("editProfile", "first_name", "Laila");
        ProfileFragment p = profile();
        waitUntil(() -> text(p, R.id.ProfileNameTVID).equals("Laila"));
        assertEquals("+201001234567", text(p, R.id.MobileNumberTVID));
    }

    @Test
    public void editsTheAccount() {
        ProfileFragment p = profile();
        // The invitation code is captured before any edit so the last assertion can prove the save
        // kept it in the stored account.
        String code = storedAccount().get("invitationCode").getAsString();
        click(p, R.id.ProfileLLID);
        EditAccount edit = find(EditAccount.class);
        // The first load finishes before the server is changed, so the field can show the new last
        // name only after setUserVisibleHint(true) makes the screen read the server again.
        waitUntil(() -> view(edit, R.id.loadingProgress).getVisibility() == View.GONE);
        postAsUser("editProfile", "last_name", "Adly");
        edit.setUserVisibleHint(true);
        waitUntil(() -> text(edit, R.id.lastNameET).equals("Adly"));

        // The screen's own email is kept so it can be put back after the duplicate-email check.
        String mine = text(edit, R.id.EmailAddressETID);
        // Registering a second account first makes its email already taken when this user tries to
        // save it.
        register("+201002223333", "secret2");
        ((EditText) view(edit, R.id.EmailAddressETID)).setText("201002223333@mail.test");
        click(edit, R.id.saveBtn);
        // After the server rejects the duplicate, the save button must be enabled again so the
        // user can correct the field and retry.
        waitUntil(() -> shownText(home, "The email has already been taken.") != null);
        assertTrue(view(edit, R.id.saveBtn).isEnabled());
        ((EditText) view(edit, R.id.EmailAddressETID)).setText(mine);

        // This provider reports a null MIME type for the picture, so the pick path is exercised
        // without a known type, while the bytes still come from the 50x50 PNG supplier registered
        // on the resolver.
        Uri picture = Uri.parse("content://untyped.test/me");
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("untyped.test", new Gallery() {
            public String getType(Uri uri) { return null; }
        });
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(picture, () -> new java.io.ByteArrayInputStream(png.toByteArray()));
        // Read permission is granted before the click, because the next steps expect that click to
        // have started an activity for result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(edit, R.id.ImageLO);
        // The started intent is answered with RESULT_OK and the picture URI, as if the user picked
        // it, and idle then runs the queued main-looper work.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picture));
        idle();

        ((EditText) view(edit, R.id.firstNameET)).setText("Salma");
        click(edit, R.id.saveBtn);
        // The wait is on the profile fragment, not the edit screen, so it checks that a saved edit
        // flows back to the profile header.
        waitUntil(() -> text(p, R.id.ProfileNameTVID).equals("Salma"));
        assertEquals("Salma", storedAccount().getAsJsonObject("user").get("first_name").getAsString());
        assertEquals(code, storedAccount().get("invitationCode").getAsString());
        // isJsonPrimitive is false for JSON null, so this passes only when the server now holds an
        // avatar value.
        assertTrue(postAsUser("user").getAsJsonObject("result").get("avatar").isJsonPrimitive());
    }

    @Test
    public void listsAndRemovesSavedCards() {
        saveCard("xxxx-xxxx-xxxx-1111");
        click(profile(), R.id.SavedCreditCardsRLID);
        SavedCreditCardsFragment cards = find(SavedCreditCardsFragment.class);
        RecyclerView rv = view(cards, R.id.SavedCreditCardsRVID);
        waitUntil(() -> rows(rv) == 1);
        click(in(row(rv, 0), R.id.delete_layout));
        click(cards, R.id.YesDeleteCreditTVID);
        // The condition looks the fragment up again on every check and tolerates its absence,
        // rather than reusing the earlier cards reference.
        waitUntil(() -> find(SavedCreditCardsFragment.class) != null
                && view(find(SavedCreditCardsFragment.class), R.id.noSavedCreditCardsLLO).getVisibility() == View.VISIBLE);
        // The empty-state view alone is not enough, so the server's card list is also checked to
        // be empty.
        assertEquals(0, postAsUser("cards/list").getAsJsonArray("result").size());
    }

    @Test
    public void walletShowsBalanceAndInvitationCode() {
        click(profile(), R.id.myWalletRL);
        MyWallet wallet = find(MyWallet.class);
        waitUntil(() -> view(wallet, R.id.loadingProgress).getVisibility() == View.GONE);
        // A fresh account is expected to show a zero balance and the no-transactions text.
        assertEquals("0", text(wallet, R.id.BalanceValue));
        assertEquals(home.getString(R.string.NoTransYet), text(wallet, R.id.TransactionValue));
        assertEquals(storedAccount().get("invitationCode").getAsString(), text(wallet, R.id.promoCode));
    }

    @Test
    public void logsOut() {
        click(profile(), R.id.SignOutRLID);
        assertEquals(View.VISIBLE, home.findViewById(R.id.SignOutPopupRL).getVisibility());
        // Answering No first proves the popup can be dismissed without logging out, before the
        // same popup is reached a second way through EditAccount.logOut.
        click(R.id.NoLogoutTVID);
        click(find(ProfileFragment.class), R.id.ProfileLLID);
        find(EditAccount.class).logOut();
        assertEquals(View.VISIBLE, home.findViewById(R.id.SignOutPopupRL).getVisibility());
        click(R.id.YesLogoutTVID);
        // Yes must clear the stored account, start IntroActivity and finish the home activity.
        waitUntil(() -> storedAccount() == null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void screensNothingOpensYetWorkWhenShown() {
        openHome();
        // The account JSON is kept as a string so it can be written back after this sign-out
        // clears it.
        String account = storedAccount().toString();
        Settings settings = new Settings();
        // commitNow attaches the fragment synchronously, so its views are ready for the assertions
        // straight away.
        home.getSupportFragmentManager().beginTransaction().add(R.id.MainActivityRL, settings).commitNow();
        assertEquals("Mona", text(settings, R.id.fullNameTxt));
        click(settings, R.id.signOut);
        click(shownText(home, "").getRootView().findViewById(R.id.yesBTN));
        waitUntil(() -> storedAccount() == null);
        assertEquals(IntroActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Restoring the account is needed because Checkout_Loc reads the profile name from it;
        // commit writes synchronously before the fragment is created.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("accountObject", account).commit();
        Checkout_Loc loc = new Checkout_Loc();
        home.getSupportFragmentManager().beginTransaction().add(R.id.MainActivityRL, loc).commitNow();
        assertEquals("Mona", text(loc, R.id.ProfileNameCheckLoc));
        waitUntil(() -> ((GridView) view(loc, R.id.grid_view)).getAdapter() != null);
        // The grid is expected to hold four entries once its adapter arrives asynchronously.
        assertEquals(4, ((GridView) view(loc, R.id.grid_view)).getAdapter().getCount());

        // A one-element array acts as a mutable holder, because the lambda can only capture an
        // effectively final variable.
        HelpResponse[] answer = new HelpResponse[1];
        Map<String, String> complaint = new HashMap<>();
        complaint.put("message", "Late pickup");
        new HelpPresenter().Help(r -> answer[0] = r, complaint, home);
        waitUntil(() -> answer[0] != null);
        assertEquals("200", answer[0].getStatus().getCode());
    }

    @Test
    public void profileOfflineRetryEmptySavedLocationsLinksAndLanguage() {
        ProfileFragment p = profile();
        ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
        // The live network info is saved before it is nulled, so the same object can be restored
        // later.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network, opening the profile tab is expected to show a Retry text instead
        // of loading.
        tab(4);
        TextView retry = shownText(home, home.getString(R.string.Retry));
        assertNotNull(retry);
        shadowOf(cm).setActiveNetworkInfo(online);
        postAsUser("editProfile", "first_name", "Laila");
        // The server name is changed before Retry is clicked, so the new name shows only if Retry
        // really fetches again.
        click(retry);
        waitUntil(() -> text(p, R.id.ProfileNameTVID).equals("Laila"));

        click(p, R.id.SavedLocationsRLID);
        SavedLocationsFragment saved = find(SavedLocationsFragment.class);
        waitUntil(() -> view(saved, R.id.NoSavedLocationsLLO).getVisibility() == View.VISIBLE);
        // Popping returns to the profile fragment p, whose views the following clicks use.
        home.getSupportFragmentManager().popBackStackImmediate();

        click(p, R.id.aboutAppRL);
        // The about and FAQ rows are expected to start view intents carrying their fixed URLs as
        // data.
        assertEquals("http://www.washapp.example", shadowOf(home).getNextStartedActivity().getDataString());
        click(p, R.id.FAQsRL);
        assertEquals("http://www.washapp.example/faqs.html", shadowOf(home).getNextStartedActivity().getDataString());

        click(p, R.id.ChangeLanguageRLID);
        // Changing language restarts HomeActivity and finishes the current one.
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Building a new activity from the restart intent and reading R.string.Home gives the
        // Arabic text, which shows the locale switch took effect.
        HomeActivity arabic = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        assertEquals("الرئيسية", arabic.getString(R.string.Home));
    }

    /** The device's gallery: one upright PNG picture. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * All query arguments are ignored; one row with orientation 0 is always returned, so any
         * image read through this provider counts as unrotated.
         */
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"orientation"});
            c.addRow(new Object[]{0});
            return c;
        }
        /**
         * editsTheAccount overrides this in an anonymous subclass to return null.
         */
        public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are no-ops returning null or 0, since the tests only read.
         */
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void editAccountRefusesEmptyFieldsAndVerifiesANewPhone() {
        ProfileFragment p = profile();
        click(p, R.id.ProfileLLID);
        EditAccount edit = find(EditAccount.class);
        waitUntil(() -> view(edit, R.id.loadingProgress).getVisibility() == View.GONE);
        ((EditText) view(edit, R.id.firstNameET)).setText("");
        click(edit, R.id.saveBtn);
        assertNotNull(shownText(home, home.getString(R.string.PleaseEnterFirstname)));
        ((EditText) view(edit, R.id.firstNameET)).setText("Salma");

        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://gallery.test/me.png");
        // setupContentProvider registers Gallery under gallery.test, so the picked picture reports
        // image/png and orientation 0.
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(picture, () -> new java.io.ByteArrayInputStream(png.toByteArray()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(edit, R.id.ImageLO);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        idle();

        ((EditText) view(edit, R.id.PhoneNumberETID)).setText("1009998888");
        click(edit, R.id.saveBtn);
        // A new phone is expected to lead to the code verification screen rather than saving
        // straight away.
        waitUntil(() -> find(SignupCodeVerificationFragment.class) != null);
        SignupCodeVerificationFragment code = find(SignupCodeVerificationFragment.class);
        ((PinEntryView) view(code, R.id.pinview)).setText(LaverieServer.lastOtp("+201009998888"));
        click(code, R.id.verifybutton_button);
        // The stored phone changes only after verification, and this wait confirms it.
        waitUntil(() -> "+201009998888".equals(storedAccount().getAsJsonObject("user").get("phone").getAsString()));
        JsonObject user = postAsUser("user").getAsJsonObject("result");
        // The first name and avatar set earlier in the same edit must survive the verification
        // round trip.
        assertEquals("Salma", user.get("first_name").getAsString());
        assertNotNull(user.get("avatar").getAsString());
        assertNotNull(storedAccount().get("invitationCode"));
    }

    /**
     * Takes the next for-result intent, asserts it targets PayActivity and runs that activity. Its
     * result code and result intent are then delivered back to home. A non-null maskedPan first
     * registers a card on the server under the intent's payment_key, while null leaves the server
     * without a card.
     */
    private void payThroughGateway(String maskedPan) {
        Intent pay = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        if (maskedPan != null) LaverieServer.saveCard(pay.getStringExtra("payment_key"), maskedPan, "Visa");
        PayActivity gateway = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        shadowOf(home).receiveResult(pay, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        idle();
    }

    @Test
    public void addsACardOnlyWhenTheGatewaySavesIt() {
        click(profile(), R.id.SavedCreditCardsRLID);
        SavedCreditCardsFragment cards = find(SavedCreditCardsFragment.class);
        ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The first click happens offline; the network is restored before the second click.
        click(cards, R.id.AddNewCreditCardButtonID);
        shadowOf(cm).setActiveNetworkInfo(online);
        click(cards, R.id.AddNewCreditCardButtonID);
        waitUntil(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        payThroughGateway(null);
        // With the default resultCode and no card saved, the screen shows the failure toast.
        assertEquals("Payment Failed!", ShadowToast.getTextOfLatestToast());
        try {
            // The static field is set just for this payment and reset to 1 in finally, so a failed
            // assertion cannot leak the value into other tests.
            PayActivity.resultCode = 8;
            click(cards, R.id.AddNewCreditCardButtonID);
            waitUntil(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
            payThroughGateway("xxxx-xxxx-xxxx-4242");
        } finally {
            PayActivity.resultCode = 1;
        }
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        // After the saved toast, the list is looked up afresh and must show the single new card.
        waitUntil(() -> rows(view(find(SavedCreditCardsFragment.class), R.id.SavedCreditCardsRVID)) == 1);
    }

    @Test
    public void aCardAddedFromANewOrderOpensTheGatewayOnce() {
        openHome();
        click(R.id.TabMiddleViewID);
        click(R.id.normalRL);
        click(R.id.ConfirmYourRequestButtonID);
        View order = find(NewOrderFragment.class).getView();
        click(order, R.id.paymentMethodBtnRL);
        RecyclerView methods = in(order, R.id.PaymentMethodRVID);
        // A fresh account offers two payment methods, and a saved card must raise that to three.
        waitUntil(() -> rows(methods) == 2);
        click(order, R.id.addNewCardLLO);
        waitUntil(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        try {
            PayActivity.resultCode = 8;
            payThroughGateway("xxxx-xxxx-xxxx-4242");
        } finally {
            PayActivity.resultCode = 1;
        }
        waitUntil(() -> rows(methods) == 3);
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("openAddCard"));
        // This wait consumes the gateway start caused by the openAddCard broadcast.
        waitUntil(() -> shadowOf(home).getNextStartedActivityForResult() != null);
        settle(500);
        // After settling, no second start may be pending, so one broadcast opens the gateway
        // exactly once.
        assertNull(shadowOf(home).peekNextStartedActivityForResult());
    }

    @Test
    public void walletLeftOrSharedBeforeItsReply() {
        ProfileFragment p = profile();
        // performClick plus executePendingTransactions opens the wallet without waiting for its
        // reply, so the screen is popped while the request is still in flight.
        view(p, R.id.myWalletRL).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        View shimmer = view(find(MyWallet.class), R.id.myWalletShimmer);
        home.getSupportFragmentManager().popBackStackImmediate();
        // The shimmer view is kept past the pop, and the late reply must still hide it.
        waitUntil(() -> shimmer.getVisibility() == View.GONE);
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(p, R.id.myWalletRL);
        MyWallet wallet = find(MyWallet.class);
        click(wallet, R.id.ShareBtn);
        click(wallet, R.id.WhatsappBTN);
        // Offline, tapping the WhatsApp share option must start no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void savedLocationsRetryAFailedLoadAndStopListeningWhenClosed() {
        ProfileFragment p = profile();
        // The port is kept so the server can be restarted at the same address the app already
        // uses.
        int port = server.port();
        server.stop();
        click(p, R.id.SavedLocationsRLID);
        String failed = home.getString(R.string.FailedToConnect);
        waitUntil(() -> shownText(home, failed) != null);
        server = LaverieServer.start(port);
        // token is cleared after the restart, before saveLocation calls the new server.
        token = null;
        saveLocation("Home", ZAMALEK_LAT, ZAMALEK_LNG);
        // This list belongs to the first saved-locations screen and is watched after that screen
        // is closed.
        RecyclerView closed = view(find(SavedLocationsFragment.class), R.id.savedLocationsRV);
        // Tapping the failure text must retry the load and fill the list.
        click(shownText(home, failed));
        waitUntil(() -> rows(closed) == 1);
        home.getSupportFragmentManager().popBackStackImmediate();
        click(p, R.id.SavedLocationsRLID);
        RecyclerView rv = view(find(SavedLocationsFragment.class), R.id.savedLocationsRV);
        waitUntil(() -> rows(rv) == 1);
        saveLocation("Work", 29.96, 31.26);
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("delete"));
        // The "delete" broadcast must make the open screen reload and show both locations.
        waitUntil(() -> rows(rv) == 2);
        settle(500);
        // The closed screen's list keeps one row, so a popped screen no longer reacts to the
        // broadcast.
        assertEquals(1, rows(closed));
    }

    @Test
    public void walletFromTheBannerShowsTheLastOrderCopiesAndSharesTheCode() {
        String loc = saveLocation("Home", ZAMALEK_LAT, ZAMALEK_LNG);
        // The first offered pickup day and its first time slot feed orderAt, so the account has an
        // order before the wallet opens.
        JsonObject up = postAsUser("getPickup", "zone_id", "1", "lang", "en").getAsJsonArray("result").get(0).getAsJsonObject().getAsJsonObject("day");
        String date = up.get("date").getAsString(), time = up.getAsJsonArray("time").get(0).getAsString();
        orderAt(loc, date, time);
        openHome();
        click(find(HomeFragment.class), R.id.giveGetRL);
        MyWallet wallet = find(MyWallet.class);
        waitUntil(() -> view(wallet, R.id.loadingProgress).getVisibility() == View.GONE);
        // The expected text includes the surrounding spaces exactly as the wallet formats it.
        assertEquals("  0  ", text(wallet, R.id.TransactionValue));
        String code = storedAccount().get("invitationCode").getAsString();
        click(wallet, R.id.copyTV);
        assertEquals(code, home.getSystemService(ClipboardManager.class).getText().toString());
        assertEquals(home.getString(R.string.Copiedtoclipboard), ShadowToast.getTextOfLatestToast());
        click(wallet, R.id.ShareBtn);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Share starts a chooser, and the real share intent is carried in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }
}
