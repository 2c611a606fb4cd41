/*
 * A Serializable type with no fields, so it carries no data.
 */
package com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models;

import java.io.Serializable;

public class RequestCoordinatesData implements Serializable {
}
