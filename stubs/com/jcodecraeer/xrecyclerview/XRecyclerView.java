// Stand-in for the jcodecraeer XRecyclerView library (not served): a RecyclerView that calls
// onRefresh when pulled down from its top, and onLoadMore when scrolled to its end while loading
// more is enabled, not finished (setNoMore) and no load is pending (loadMoreComplete).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean noMore;
    private boolean loadingMore;
    private float downY;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && loadingListener != null && !canScrollVertically(-1)
                && event.getY() - downY > 80 * getResources().getDisplayMetrics().density) {
            loadingListener.onRefresh();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingListener != null && loadingMoreEnabled && !noMore && !loadingMore
                && !canScrollVertically(1)) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
    }

    /**
     * Empty here, as no progress header or footer is drawn; XRecyclerView sets its loading
     * indicator style.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setRefreshProgressStyle(int style) {
    }

    /**
     * Does nothing, since there is no refresh header; XRecyclerView hides its header here.
     */
    public void refreshComplete() {
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }
}
