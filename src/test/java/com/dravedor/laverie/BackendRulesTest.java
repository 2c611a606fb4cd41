/*
 * Checks that a stored account with a token the server does not know is rejected. The test
 * registers a real account and swaps its token for "stale". It then starts IntroActivity and asks
 * GetUserPresenter for the user. It expects a null response and the "accountObject" preference to
 * be removed.
 */
package com.dravedor.laverie;

import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dravedor.laverie.AppActivities.IntroActivity;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Presenters.GetUserPresenter;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Responses.GetUserResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

public class BackendRulesTest extends AppTest {

    @Test
    public void aWrongTokenIsRefusedAndTheStoredAccountDropped() {
        // The regex replaces only the first "token" value in the account JSON. Every other field
        // stays valid.
        String stale = register("+201001234567", "secret1").replaceFirst("\"token\":\"[^\"]+\"", "\"token\":\"stale\"");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        preferences.edit().putString("accountObject", stale).commit();
        // setup() takes the activity through create, start and resume, so the app is fully started
        // before the presenter call.
        Robolectric.buildActivity(IntroActivity.class).setup();
        AtomicReference<GetUserResponse> reply = new AtomicReference<>();
        // A separate flag is needed because the expected reply is null, so the reply alone cannot
        // show that the callback ran.
        AtomicReference<Boolean> answered = new AtomicReference<>(false);
        new GetUserPresenter().getUser(response -> {
            reply.set(response);
            answered.set(true);
        });
        waitUntil(answered::get);
        assertNull(reply.get());
        assertNull(preferences.getString("accountObject", null));
    }
}
