package cn.DorteMex.view.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表滚动时按滚动距离改变头部背景的透明度：滚动 0 时全透明，滚过 maxDistance 后不透明；
 * 每次透明度变化回调当前比例（0~1）
 */
public class ScrollHeadAlphaListener extends RecyclerView.OnScrollListener {

    public interface OnAlphaChangeListener {
        void onAlphaChanged(float alphaRate);
    }

    public interface AlphaCallback extends OnAlphaChangeListener {
    }

    private final View headView;
    private final int maxDistance;
    private final OnAlphaChangeListener listener;
    private int scrolledY;
    private float lastRate = -1f;

    public ScrollHeadAlphaListener(View headView, int maxDistance, OnAlphaChangeListener listener) {
        this.headView = headView;
        this.maxDistance = Math.max(1, maxDistance);
        this.listener = listener;
        applyRate(0f);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrolledY = Math.max(0, recyclerView.computeVerticalScrollOffset());
        applyRate(Math.min(1f, scrolledY / (float) maxDistance));
    }

    private void applyRate(float rate) {
        if (rate == lastRate) {
            return;
        }
        lastRate = rate;
        if (headView != null && headView.getBackground() != null) {
            headView.getBackground().mutate().setAlpha((int) (rate * 255));
        }
        if (listener != null) {
            listener.onAlphaChanged(rate);
        }
    }
}
