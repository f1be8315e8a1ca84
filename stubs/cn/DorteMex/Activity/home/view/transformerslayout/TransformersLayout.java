package cn.DorteMex.Activity.home.view.transformerslayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the TransformersLayout library's TransformersLayout (no registry serves that
 * library): a horizontal grid of {@code lines} rows, {@code spanCount} items per screen width,
 * optionally snapping page by page, with a scroll indicator (track and thumb) under it. Subclasses
 * set the adapter that binds the items.
 */
public class TransformersLayout<T> extends LinearLayout {

    private final RecyclerView recyclerView;
    private final FrameLayout indicatorTrack;
    private final View indicatorThumb;
    private TransformersConfig config = new TransformersConfig.Builder().build();
    private PagerSnapHelper snapHelper;

    public TransformersLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setHorizontalScrollBarEnabled(false);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        indicatorTrack = new FrameLayout(context);
        indicatorThumb = new View(context);
        indicatorTrack.addView(indicatorThumb);
        addView(indicatorTrack);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                int width = recyclerView.getWidth();
                if (width > 0) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.width = width / config.spanCount;
                    view.setLayoutParams(params);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                updateIndicator();
            }
        });
        apply(config);
    }

    public TransformersLayout<T> apply(TransformersConfig config) {
        if (config != null) {
            this.config = config;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), this.config.lines,
                GridLayoutManager.HORIZONTAL, false));
        if (this.config.pagingMode && snapHelper == null) {
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
        LayoutParams trackParams = new LayoutParams(this.config.indicatorWidth, this.config.indicatorHeight);
        trackParams.gravity = Gravity.CENTER_HORIZONTAL;
        trackParams.topMargin = this.config.indicatorTopMargin;
        indicatorTrack.setLayoutParams(trackParams);
        indicatorTrack.setBackground(roundRect(this.config.indicatorTrackColor));
        indicatorThumb.setLayoutParams(new FrameLayout.LayoutParams(this.config.indicatorWidth / 2,
                this.config.indicatorHeight));
        indicatorThumb.setBackground(roundRect(this.config.indicatorColor));
        return this;
    }

    protected void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Moves the thumb along the track in proportion to the horizontal scroll; the indicator is
     * hidden when everything fits on one screen.
     */
    protected void updateIndicator() {
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        int offset = recyclerView.computeHorizontalScrollOffset();
        if (range <= extent) {
            indicatorTrack.setVisibility(View.GONE);
            return;
        }
        indicatorTrack.setVisibility(View.VISIBLE);
        int free = indicatorTrack.getWidth() - indicatorThumb.getWidth();
        indicatorThumb.setTranslationX(free * (float) offset / (range - extent));
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(config.indicatorRadius);
        return drawable;
    }
}
