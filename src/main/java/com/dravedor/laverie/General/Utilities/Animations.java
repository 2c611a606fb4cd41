/*
 * Static forwards to OrdersAnimations, so changing those methods changes every expandable section
 * that calls these.
 */
package com.dravedor.laverie.General.Utilities;

import android.view.View;

import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Adapters.OrdersAnimations;

/**
 * Height animations for expandable sections: the orders tab's, for the other screens.
 */
public class Animations {

    public static void expand(View v) {
        OrdersAnimations.OrdersExpand(v);
    }

    public static void collapse(View v) {
        OrdersAnimations.Orderscollapse(v);
    }
}
