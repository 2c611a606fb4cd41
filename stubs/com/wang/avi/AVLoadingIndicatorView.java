// Stand-in for the com.wang.avi AVLoadingIndicatorView library (not served): a plain indeterminate
// ProgressBar spinner, shown and hidden through setVisibility as the app does.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
