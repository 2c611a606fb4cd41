// Stand-in for the irozon Sneaker library (not served): sneak() shows a banner with the message at
// the top of the activity's content (colours are resource ids, height in dp); a tap calls the click
// listener; it hides itself after 3 s unless autoHide(false), or on hide().
package com.irozon.sneaker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.irozon.sneaker.interfaces.OnSneakerClickListener;

public class Sneaker {

    private static View shown;
    private final Activity activity;
    private String message;
    private int messageColor;
    private boolean autoHide = true;
    private int height = 56;
    private OnSneakerClickListener clickListener;

    private Sneaker(Activity activity) {
        this.activity = activity;
    }

    public static Sneaker with(Activity activity) {
        return new Sneaker(activity);
    }

    public static void hide() {
        if (shown != null && shown.getParent() != null) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        shown = null;
    }

    public Sneaker setMessage(String message, int messageColor) {
        this.message = message;
        this.messageColor = messageColor;
        return this;
    }

    public Sneaker autoHide(boolean autoHide) {
        this.autoHide = autoHide;
        return this;
    }

    public Sneaker setHeight(int height) {
        this.height = height;
        return this;
    }

    public Sneaker setOnSneakerClickListener(OnSneakerClickListener listener) {
        clickListener = listener;
        return this;
    }

    public void sneak(int backgroundColor) {
        hide();
        // The banner is a plain centred TextView with no title, icon or slide animation, all of
        // which the library's banner has.
        TextView banner = new TextView(activity);
        banner.setGravity(Gravity.CENTER);
        banner.setText(message);
        banner.setTextColor(ContextCompat.getColor(activity, messageColor));
        banner.setBackgroundColor(ContextCompat.getColor(activity, backgroundColor));
        banner.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onSneakerClick(v);
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (height * activity.getResources().getDisplayMetrics().density), Gravity.TOP));
        shown = banner;
        if (autoHide) {
            // The delay is fixed at 3 s here, whereas the library lets setDuration change how long
            // the banner stays.
            banner.postDelayed(() -> {
                if (shown == banner) {
                    hide();
                }
            }, 3000);
        }
    }
}
