/*
 * Callback whose DeleteLocation method passes a single int layout position to the implementer.
 */
package com.dravedor.laverie.Home.Core.Listeners;

public interface IDeleteLocation {

    void DeleteLocation(int layoutPosition);
}
