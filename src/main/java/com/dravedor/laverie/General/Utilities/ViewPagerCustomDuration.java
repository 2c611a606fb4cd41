/*
 * Both constructors swap the pager's private scroller through reflection right after the super
 * call.
 */
package com.dravedor.laverie.General.Utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager whose page changes scroll over a fixed duration instead of the default one.
 */
public class ViewPagerCustomDuration extends ViewPager {

    /**
     * Milliseconds, since it is passed as Scroller's duration argument; it replaces whatever
     * duration the pager asks for on each scroll.
     */
    private static final int SCROLL_DURATION = 1000;

    public ViewPagerCustomDuration(Context context) {
        super(context);
        postInitViewPager();
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInitViewPager();
    }

    private void postInitViewPager() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            // The pager's own static interpolator is reused, so only the length of a scroll
            // changes, not its easing; get(null) works because the field is static.
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller.set(this, new Scroller(getContext(), (Interpolator) interpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
                }
            });
        } catch (Exception e) {
        }
    }
}
