/*
 * Callback contract that hands a parsed StatusResponse back to whoever registered it.
 */
package com.dravedor.laverie.General.Core;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;

public interface StatusListener {
    public void status(StatusResponse statusResponse);
}
