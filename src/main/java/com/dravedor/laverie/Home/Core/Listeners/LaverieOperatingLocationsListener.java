/*
 * Callback whose single method isSuccessful delivers a LaverieOperatingLocationsResponse object to
 * the implementing class.
 */
package com.dravedor.laverie.Home.Core.Listeners;

import com.dravedor.laverie.Home.Core.Responses.LaverieOperatingLocationsResponse;

public interface LaverieOperatingLocationsListener {

    void isSuccessful (LaverieOperatingLocationsResponse laverieOperatingLocationsResponse);
}
