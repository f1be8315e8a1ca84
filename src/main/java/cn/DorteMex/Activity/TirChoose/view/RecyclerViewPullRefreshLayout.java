package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.DorteMex.util.ImageLoader;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Pull-to-refresh wrapper of the tire list's RecyclerView. Its header shows an optional image
 * (setHeaderImageUrl); the pull distance and the refresh go to the RefreshListener.
 */
public class RecyclerViewPullRefreshLayout extends SmartRefreshLayout {

    /**
     * Pull distance in px while the list is pulled down, then the refresh once it is released
     * past the header.
     */
    public interface RefreshListener {
        void onPull(int distance);

        void onRefresh();
    }

    private final PullHeader mHeader;
    private RefreshListener mRefreshListener;

    public RecyclerViewPullRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerViewPullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeader = new PullHeader(context);
        setRefreshHeader(mHeader, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOnRefreshListener(refreshLayout -> {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        });
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.mRefreshListener = refreshListener;
    }

    /**
     * Shows the image above the list while it is pulled; an empty url hides it.
     */
    public void setHeaderImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            mHeader.imageView.setImageDrawable(null);
            mHeader.imageView.setVisibility(View.GONE);
        } else {
            mHeader.imageView.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).loadImage(url, mHeader.imageView);
        }
    }

    private void onPull(int distance) {
        if (mRefreshListener != null) {
            mRefreshListener.onPull(distance);
        }
    }

    private class PullHeader extends FrameLayout implements RefreshHeader {

        final ImageView imageView;

        PullHeader(Context context) {
            super(context);
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setVisibility(View.GONE);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public SpinnerStyle getSpinnerStyle() {
            return SpinnerStyle.Translate;
        }

        @Override
        public void setPrimaryColors(int... colors) {
        }

        @Override
        public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        }

        @Override
        public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
            onPull(offset);
        }

        @Override
        public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
            onPull(offset);
        }

        @Override
        public void onRefreshReleased(RefreshLayout layout, int headerHeight, int extendHeight) {
        }

        @Override
        public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        }

        @Override
        public int onFinish(RefreshLayout layout, boolean success) {
            return 0;
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        }
    }
}
