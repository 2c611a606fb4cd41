/*
 * Callback that passes a PickerResponse to the implementer through isSuccessful.
 */
package com.dravedor.laverie.Home.Core.Listeners;

import com.dravedor.laverie.Home.Core.Responses.PickerResponse;

public interface PickerListener {
    void isSuccessful (PickerResponse pickerResponse);
}
