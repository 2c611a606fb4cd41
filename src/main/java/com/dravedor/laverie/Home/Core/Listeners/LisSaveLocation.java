/*
 * Callback whose SaveLocation method passes an int layout position to the implementer.
 */
package com.dravedor.laverie.Home.Core.Listeners;

public interface LisSaveLocation {
    void SaveLocation(int layoutPosition);

}
