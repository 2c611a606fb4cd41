/*
 * Checks where the app's entry screen leads, and what it applies before it leads anywhere. A
 * shared helper resolves the manifest's launch intent to its activity class and builds it through
 * setup. It then advances the main looper five seconds, so work the splash posts with a delay
 * runs, and returns the next intent the splash started. Each test first seeds default shared
 * preferences with nothing, an "accountObject" entry or a "lang" entry. It then checks either that
 * intent's target class or the locale applied to the splash.
 */
package com.dravedor.laverie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.AppActivities.IntroActivity;
import com.dravedor.laverie.AppActivities.SplashScreen;
import com.dravedor.laverie.LanguageChanger.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app as its users start it: the launcher activity from the manifest, with the backend running. */
public class SplashScreenTest extends AppTest {

    /**
     * Gives null if the splash started nothing within the five seconds, so a caller's
     * getComponent() then fails with a NullPointerException rather than an assertion message.
     */
    private Intent nextActivityAfterSplash() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertNotNull(splash.findViewById(R.id.splashscreenIV));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void opensIntroWithoutStoredAccount() throws Exception {
        Intent next = nextActivityAfterSplash();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        // Built from the splash's own intent, so any extras it carries reach the intro's setup.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        assertNotNull(intro.findViewById(R.id.phonenumberfieldET));
    }

    @Test
    public void opensHomeWithStoredAccount() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("accountObject", "{\"token\":\"t\"}").commit();
        assertEquals(HomeActivity.class.getName(), nextActivityAfterSplash().getComponent().getClassName());
    }

    @Test
    public void appliesSavedLanguage() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("lang", "ar").commit();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals("العربيه", PrefUtils.getLanguage(splash).languageType);
        // Beyond the stored preference, the splash's own configuration must carry Arabic, so its
        // strings resolve from Arabic resources.
        assertEquals("ar", splash.getResources().getConfiguration().locale.getLanguage());
    }
}
