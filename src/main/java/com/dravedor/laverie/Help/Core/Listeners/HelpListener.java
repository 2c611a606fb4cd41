/*
 * Receives a help submission's response body, or null when none arrived.
 */
package com.dravedor.laverie.Help.Core.Listeners;

import com.dravedor.laverie.Help.Core.Responses.HelpResponse;

public interface HelpListener
{
	void isSuccessful(HelpResponse helpResponse);
}
