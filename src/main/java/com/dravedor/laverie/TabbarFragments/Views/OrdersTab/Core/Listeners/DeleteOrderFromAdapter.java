/*
 * Single-method callback whose Delete method hands the implementer an int position.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners;

public interface DeleteOrderFromAdapter {
    void Delete(int pos);
}
