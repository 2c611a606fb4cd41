/*
 * Callback for the token-generation result. GenerateTokenToAcceptPresenter passes null when the
 * call fails.
 */
package com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Listeners;

import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Responses.GenerateTokenToAcceptResponse;

public interface GenerateTokenToAcceptListener {

    public void didGenerateTokenToAcceptLoaded(GenerateTokenToAcceptResponse response);
}
