/*
 * Shows the footer of a paged list in one of four states chosen through setStatus: nothing, a
 * loading view, an error view or an end-of-list view, all three inflated from one layout.
 * setStatus stores the state and change() toggles the three child views so that at most one is
 * visible. Callers check canLoadMore before starting a page load. A tap on the error view hands
 * the footer to the registered OnRetryListener.
 */
package com.dortemex.paysdk.ui.recyclerview.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.paysdk.R;

public class LoadMoreFooterView extends FrameLayout {
    private Status mStatus;
    private View mLoadingView;
    private View mErrorView;
    private View mTheEndView;
    private OnRetryListener mOnRetryListener;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_irecyclerview_load_more_footer_view, this, true);
        mLoadingView = findViewById(R.id.loadingView);
        mErrorView = findViewById(R.id.errorView);
        mTheEndView = findViewById(R.id.theEndView);
        // Only the error view is clickable. The listener is read at click time, so one set after
        // construction still receives the tap. The click is reported to the analytics helper
        // whether or not a listener exists.
        mErrorView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mOnRetryListener != null) {
                    mOnRetryListener.onRetry(LoadMoreFooterView.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Starting in GONE keeps all three children hidden until a caller picks another state.
        setStatus(Status.GONE);
    }

    /**
     * Every branch sets the visibility of all three children, so moving between any two states
     * leaves no stale view showing.
     */
    private void change() {
        switch (mStatus) {
            case GONE:
                mLoadingView.setVisibility(GONE);
                mErrorView.setVisibility(GONE);
                mTheEndView.setVisibility(GONE);
                break;
            case LOADING:
                mLoadingView.setVisibility(VISIBLE);
                mErrorView.setVisibility(GONE);
                mTheEndView.setVisibility(GONE);
                break;
            case ERROR:
                mLoadingView.setVisibility(GONE);
                mErrorView.setVisibility(VISIBLE);
                mTheEndView.setVisibility(GONE);
                break;
            case THE_END:
                mLoadingView.setVisibility(GONE);
                mErrorView.setVisibility(GONE);
                mTheEndView.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * True in GONE and ERROR, so a new load may start after a failure, but not while one is
     * running or after the end is reached.
     */
    public boolean canLoadMore() {
        return mStatus == Status.GONE || mStatus == Status.ERROR;
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setOnRetryListener(OnRetryListener listener) {
        mOnRetryListener = listener;
    }

    public void setStatus(Status status) {
        mStatus = status;
        change();
    }

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }


    public interface OnRetryListener {
        void onRetry(LoadMoreFooterView footerView);
    }

}
