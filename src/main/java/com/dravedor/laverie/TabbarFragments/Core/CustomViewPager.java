/*
 * Returning false from both touch hooks means the pager neither steals touches from its pages nor
 * consumes any itself, so a drag never moves it; setCurrentItem still changes pages.
 */
package com.dravedor.laverie.TabbarFragments.Core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the tab bar: pages change only through the tabs, never by swiping.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
