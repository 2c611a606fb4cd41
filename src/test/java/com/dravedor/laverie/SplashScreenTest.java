package com.dravedor.laverie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.dravedor.laverie.AppActivities.HomeActivity;
import com.dravedor.laverie.AppActivities.IntroActivity;
import com.dravedor.laverie.AppActivities.SplashScreen;
import com.dravedor.laverie.LanguageChanger.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class SplashScreenTest {

    private String nextActivityAfterSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertNotNull(splash.findViewById(R.id.splashscreenIV));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void opensIntroWithoutStoredAccount() {
        assertEquals(IntroActivity.class.getName(), nextActivityAfterSplash());
    }

    @Test
    public void opensHomeWithStoredAccount() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("accountObject", "{\"token\":\"t\"}").commit();
        assertEquals(HomeActivity.class.getName(), nextActivityAfterSplash());
    }

    @Test
    public void appliesSavedLanguage() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("lang", "ar").commit();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals("العربيه", PrefUtils.getLanguage(splash).languageType);
        assertEquals("ar", splash.getResources().getConfiguration().locale.getLanguage());
    }
}
