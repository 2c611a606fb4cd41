/*
 * Fetches the wallet for a language code from the REST API and hands the parsed WalletResponse to
 * a WalletListener.
 */
package com.dravedor.laverie.MyWallet.Core.Presenters;

import com.dravedor.laverie.General.RestClient.ApiClient;
import com.dravedor.laverie.General.RestClient.ApiInterface;
import com.dravedor.laverie.MyWallet.Core.Listeners.WalletListener;
import com.dravedor.laverie.MyWallet.Core.Responses.WalletResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletPresenter {

public void Wallet(WalletListener walletListener, String lang){
        ApiInterface apiService = ApiClient.getClient(null).create(ApiInterface.class);
        Call<WalletResponse> call = apiService.wallet(lang);
        // enqueue runs the call asynchronously, so Wallet returns at once. Any HTTP reply passes
        // response.body(), which Retrofit leaves null for non-2xx codes. A network or parse
        // failure passes null, so listeners must handle null.
        call.enqueue(new Callback<WalletResponse>() {
        @Override
        public void onResponse(Call<WalletResponse> call, Response<WalletResponse> response) {
        walletListener.isSuccessful(response.body());

        }

        @Override
        public void onFailure(Call<WalletResponse> call, Throwable t) {
            walletListener.isSuccessful(null);
        }
        });
        }

}
