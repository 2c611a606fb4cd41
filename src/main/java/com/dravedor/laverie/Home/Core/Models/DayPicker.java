/*
 * Empty subclass of DayPickerModified; it adds no fields or behaviour.
 */
package com.dravedor.laverie.Home.Core.Models;

import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Models.DayPickerModified;

public class DayPicker extends DayPickerModified {
}
