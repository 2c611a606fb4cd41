/*
 * Animates a view's height open or shut over 300 ms by rewriting its layout params height on each
 * frame and requesting a layout. OrdersExpand grows the view from 1 pixel to its measured content
 * height; Orderscollapse shrinks it from its current measured height and then sets it to GONE.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Adapters;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class OrdersAnimations
{

    public static void OrdersExpand(final View v)
    {
        // Both specs are UNSPECIFIED, so the measured height is the full content height even after
        // an earlier collapse left a small fixed height.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(v.getLayoutParams().height, View.MeasureSpec.UNSPECIFIED));
        v.setVisibility(View.VISIBLE);

        v.setAlpha(1.0f);

        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 1;


        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t)
            {
                // Height scales linearly with the interpolated time, e.g. a target of 400 at 0.5
                // gives 200; the last frame uses targetHeight exactly, so int truncation cannot
                // leave it short.
                v.getLayoutParams().height = interpolatedTime == 1 ? targetHeight : (int)(targetHeight * interpolatedTime);


                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds()
            {
                return true;
            }
        };


        a.setDuration(300);
        v.startAnimation(a);

    }


    public static void Orderscollapse(final View v)
    {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t)
            {
                if(interpolatedTime == 1)
                {
                    v.setVisibility(View.GONE);
                }
                else
                {
                    ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                    // Counts down towards zero, e.g. 400 at 0.25 gives 300; the final frame sets
                    // GONE instead, and the params keep the last computed height.
                    layoutParams.height = initialHeight - (int)(initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds()
            {
                return true;
            }
        };

        a.setDuration(300);
        v.startAnimation(a);
    }


}
