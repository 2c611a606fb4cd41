/*
 * Single-method callback that passes an EditOrderResponse to its implementer through isEdited.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Listeners;

import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.EditOrderResponse;

public interface EditOrderListener {
    void isEdited(EditOrderResponse editOrderResponse);
}
