/*
 * Abstract fragment base giving subclasses a centered text error dialog and a bottom connection
 * error sheet with a retry button. setContext must run before errDialog or errDialogTxt is used,
 * as both stay null until then, and it also replaces the retry listener. The retry sheet is built
 * on first use and reused afterwards.
 */
package com.dravedor.laverie.General.Utilities;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravedor.laverie.General.Core.ConnectionErrorListener;
import com.dravedor.laverie.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * Base of the screens that load data: holds the error dialog made by setContext and the connection
 * error popup, whose retry calls didCallingConnectionError on the listener given to setContext
 * (this fragment by default).
 */
public abstract class BaseFragment extends Fragment implements ConnectionErrorListener {

    protected View loadingProgress;
    protected DialogPlus errDialog;
    protected TextView errDialogTxt;
    DialogPlus connectionErrorDialog;
    ConnectionErrorListener connectionErrorListener = this;

    public void setContext(Context context, ConnectionErrorListener connectionErrorListener) {
        this.connectionErrorListener = connectionErrorListener;
        errDialogTxt = new TextView(context);
        // Each call builds a new text view and dialog and replaces the earlier ones without
        // dismissing them.
        errDialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(errDialogTxt))
                .setGravity(Gravity.CENTER)
                .create();
    }

    public void ConnectionErrorPopup() {
        if (connectionErrorDialog == null) {
            ViewHolder connectionErrorHolder = new ViewHolder(R.layout.connection_error_popup);
            // getContext() is read only on this first call, so the fragment must be attached then;
            // later calls reuse the built sheet.
            connectionErrorDialog = DialogPlus.newDialog(getContext())
                    .setContentHolder(connectionErrorHolder)
                    .setGravity(Gravity.BOTTOM)
                    .setCancelable(false)
                    .create();
            connectionErrorHolder.getInflatedView().findViewById(R.id.retryBtn).setOnClickListener(v -> {
                // Dismissed before the listener runs, so a listener that fails again can call
                // ConnectionErrorPopup and show the same sheet anew.
                connectionErrorDialog.dismiss();
                // The field is read at click time, so a later setContext redirects retries even on
                // a sheet built earlier.
                connectionErrorListener.didCallingConnectionError();
            });
        }
        connectionErrorDialog.show();
    }

    /**
     * Each subclass's own loading step; nothing in this class calls it.
     */
    public abstract void LoadData();
}
