/*
 * Shows an animated splash for five seconds, then opens HomeActivity if an account string is
 * stored in default shared preferences, or IntroActivity if none is. onCreate also turns on crash
 * collection and reads the saved language. It applies English, or Arabic with the Morocco region,
 * to both the activity's resources and the base context's resources, and writes the normalized
 * code back. The stored account is read once before the timer is posted on the main thread, and
 * onDestroy cancels that timer. changeMarkerImage depends on context and splashscreenIV being set
 * first.
 */
package com.dravedor.laverie.AppActivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.ResourceStreamLoader;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dravedor.laverie.General.Utilities.Language;
import com.dravedor.laverie.General.Utilities.Screen;
import com.dravedor.laverie.LanguageChanger.LanguageType;
import com.dravedor.laverie.LanguageChanger.PrefUtils;
import com.dravedor.laverie.R;

import java.util.Locale;

public class SplashScreen extends AppCompatActivity {
    Context context;
    ImageView splashscreenIV;
    String accountObject;
    /**
     * Kept as a field so onDestroy can cancel the pending launch.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen_activity);
        Screen.FullScreen(this);
        Language.SetFont(getApplicationContext());
        // The base context serves the preference reads and the splash loader, so it has to be set
        // before changeMarkerImage runs.
        context = SplashScreen.this.getBaseContext();
        splashscreenIV=findViewById(R.id.splashscreenIV);

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // Relies on context and splashscreenIV being assigned just above; called any earlier,
        // setImageDrawable would run on a null view.
        changeMarkerImage(R.raw.animated_splashscreen);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Only whether the key exists matters; the stored string is not parsed here.
        accountObject = prefs.getString("accountObject", null);

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key defaults to "en", so a first launch runs in English.
        String language=SP.getString("lang", "en");
        LanguageType languageType=new LanguageType();
        // A fresh Configuration carrying only the chosen locale is what gets applied to the
        // activity's resources.
        Configuration config = new Configuration();
        // Every other stored value falls to the Arabic branch. For example, "EN" matches here and
        // is saved back as "en", while "fr" ends up applied and saved as "ar".
        if (language.equalsIgnoreCase("en")) {
            ///set english language.
            languageType.languageType = "english";
            PrefUtils.setLanguage(languageType, context);

            config.locale = Locale.ENGLISH;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString("lang", "en");
            editor.apply();

            // Sets the same locale again on the resources reached through the base context.
            Resources activityRes = context.getResources();
            DisplayMetrics activityDm = activityRes.getDisplayMetrics();
            Configuration activityConf = activityRes.getConfiguration();
            activityConf.locale = Locale.ENGLISH;
            activityRes.updateConfiguration(activityConf, activityDm);

        } else {
            ///set arabic language.
            languageType.languageType = "العربيه";
            PrefUtils.setLanguage(languageType, context);

            config.locale = new Locale("ar", "MA");
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString("lang", "ar");
            editor.apply();
            Resources activityRes = context.getResources();
            DisplayMetrics activityDm = activityRes.getDisplayMetrics();
            Configuration activityConf = activityRes.getConfiguration();
            activityConf.locale = new Locale("ar", "MA");
            activityRes.updateConfiguration(activityConf, activityDm);
        }

        // Posting on the main looper keeps startActivity and finish on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                // accountObject was read in onCreate, so an account saved or removed during the
                // delay is not seen here.
                if (accountObject != null) {
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                    // finish removes the splash, so Back from the next screen does not return to
                    // it.
                    finish();

                } else {
                    startActivity(new Intent(getApplicationContext(), IntroActivity.class));
                    finish();
                }
            }
        }, 5000L);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash with Back during the delay drops the pending launch.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Streams the given raw resource through a loader into an APNG drawable and shows it in
     * splashscreenIV.
     */
    public void changeMarkerImage(Integer resourceId) {

        ResourceStreamLoader resourceStreamLoader = new ResourceStreamLoader(context, resourceId);
        APNGDrawable apngDrawable = new APNGDrawable(resourceStreamLoader);
        splashscreenIV.setImageDrawable(apngDrawable);
        // The callback only calls super, so the end of the animation triggers nothing; navigation
        // is left to the timer in onCreate.
        apngDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
            }
        });
    }
}
