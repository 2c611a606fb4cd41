/*
 * Callback for the user-profile fetch. GetUserPresenter passes null when the request fails.
 */
package com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Listeners;

import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Responses.GetUserResponse;

public interface GetUserListener {

    public void isUserInfoLoaded(GetUserResponse getUserResponse);
}
