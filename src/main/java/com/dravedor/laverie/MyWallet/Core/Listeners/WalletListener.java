/*
 * Receives the wallet reply, or null when the WalletPresenter request failed.
 */
package com.dravedor.laverie.MyWallet.Core.Listeners;

import com.dravedor.laverie.MyWallet.Core.Responses.WalletResponse;

public interface  WalletListener {
    void isSuccessful(WalletResponse response);
}
