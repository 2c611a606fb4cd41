// Stand-in for the irozon Sneaker library (not served): the banner's click listener.
package com.irozon.sneaker.interfaces;

import android.view.View;

public interface OnSneakerClickListener {
    void onSneakerClick(View view);
}
