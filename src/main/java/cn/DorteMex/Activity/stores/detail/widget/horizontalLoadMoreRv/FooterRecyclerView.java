/*
 * RecyclerView that adds one extra footer item, a CheckMoreFooter, after the items of the adapter
 * it is given, and drives that footer from horizontal touch. setAdapter wraps the adapter in
 * WrapperAdapter, which reports one more item and returns the single footer view at the last
 * position. An observer on the wrapped adapter passes its changes on and hides the whole list when
 * only the footer is left. onTouchEvent turns finger movement into footer deltas and, on release,
 * calls the LoadMoreListener if the footer was pulled past its threshold. Separately, vertical
 * scroll deltas are added up to give ScrollListener a header alpha.
 */
package cn.DorteMex.Activity.stores.detail.widget.horizontalLoadMoreRv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * A view container wrapping the {@link RecyclerView.Adapter} with an active footer.
 * Intercepts touch events to drag the footer open and offers
 * the chance of footer data loading.
 */
public class FooterRecyclerView extends RecyclerView {
    private WrapperAdapter wrapperAdapter;
    private CheckMoreFooter footer;
    /**
     * -1 means "no position yet", so the next touch event stores its own raw X before any delta is
     * computed.
     */
    private float lastTouchPos = -1f; // -1 initial state, else touch position
    /**
     * This view type marks the footer row, so it must not match any view type that the wrapped
     * adapter returns.
     */
    private static final int footerViewType = 10001; //魔数，作为footer类型的标识
    /**
     * Drag deltas are divided by this value; at 1 the footer width follows the finger pixel for
     * pixel, while 2 would make it grow at half speed.
     */
    private static final float dragRatio = 1f; // 拖动阻尼系数
    private LoadMoreListener loadMoreListener;
    private final AdapterDataObserver adapterObserver = new AdapterObserver();

    public FooterRecyclerView(Context context) {
        this(context, null);
    }

    public FooterRecyclerView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private void createFooter() {
        // The same footer instance is used as the view of every footer view holder the wrapper
        // creates.
        footer = new CheckMoreFooter(getContext());
    }

    public FooterRecyclerView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createFooter();
    }

    private boolean hasFooterParent() {
        // The footer has a parent only while the RecyclerView holds it as the footer item's view,
        // so drags and releases affect it only once it has been laid out in the list.
        return footer.getParent() != null;
    }

    private boolean isFooterAttached() {
        return footer.getParent() != null;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Callers get back the adapter they passed in, not the wrapper, so its item count does not
        // include the footer.
        if (wrapperAdapter != null) {
            return wrapperAdapter.getWrappedAdapter();
        }
        return null;
    }

    /**
     * Add listener for `load more` event
     *
     * @param listener load more event
     */
    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    private ScrollListener scrollListener;

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent viewParent = getParent();
        while (viewParent != null) {
            if (viewParent instanceof CoordinatorLayout) {
                break;
            } else {
                viewParent = viewParent.getParent();
            }
        }
        if (viewParent instanceof CoordinatorLayout) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) viewParent;
            final int childCount = coordinatorLayout.getChildCount();
            for (int i = childCount - 1; i >= 0; i--) {
                final View child = coordinatorLayout.getChildAt(i);
                if (child instanceof AppBarLayout) {
                    AppBarLayout appBarLayout = (AppBarLayout) child;
                    return;
                }
            }
        }
    }

    /**
     * A running total of vertical scroll deltas since the last reset in scrollToPosition(0); it is
     * not measured from the layout.
     */
    private int scrollOffset = 0;

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollListener == null) return;
        int moveMax = scrollListener.getScrollThreshold();
        // For example, with a threshold of 200 and a total of 50, the alpha is 50/200×255 = 63.75,
        // which truncates to 63. A threshold of 0 never divides, because any positive total goes
        // to the 255 branch.
        scrollOffset += dy;
        if (scrollOffset <= 0) {
            scrollListener.setHeaderAlpha(0);
        } else if (scrollOffset <= moveMax && scrollOffset > 0) {
            scrollListener.setHeaderAlpha( (int) (scrollOffset / ((float) moveMax) * 255));
        } else {
            scrollListener.setHeaderAlpha(255);
        }
    }

    /**
     * Callback that receives a header alpha from 0 to 255 and supplies the scroll distance over
     * which that alpha goes from 0 to 255.
     */
    public interface ScrollListener {
        void setHeaderAlpha(int moveDis);
        int getScrollThreshold();
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Seeding from the current event means that if a MOVE arrives without a DOWN first, its
        // delta is 0 instead of a jump measured from -1.
        if (lastTouchPos == -1) {
            lastTouchPos = e.getRawX();
        }
        final int actionMasked = e.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                lastTouchPos = e.getRawX();
                break;
            case MotionEvent.ACTION_MOVE: // 手指滑动时，不断改变footer的宽度
                // Despite the name this is a horizontal delta: moving the finger left gives a
                // positive value, which widens the footer. Raw screen coordinates keep the delta
                // independent of the list's own scrolling.
                final float deltaY = lastTouchPos - e.getRawX();
                lastTouchPos = e.getRawX();
                if (hasFooterParent()) {
                    footer.onMove(deltaY / dragRatio);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_UP: // 手指离开时，收起footer并判断是否加载更多
            // Every action other than DOWN, MOVE and secondary pointer changes, cancel included,
            // falls into this branch. It resets the touch position and releases the footer.
            default:
                lastTouchPos = -1;
                // releaseAction runs only when the footer is attached, and it collapses the footer
                // whether or not the load threshold was reached.
                if (hasFooterParent() && footer.releaseAction()) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
        }
        // The event is always passed on to RecyclerView, so normal scrolling and flinging keep
        // working during a footer drag.
        return super.onTouchEvent(e);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // A jump to the top makes the running vertical total meaningless, so it is reset, and the
        // next onScrolled gives the header an alpha of 0.
        if (position == 0) {
            scrollOffset = 0;
        }
    }

    /**
     * Set the adapter and register the specific observer
     *
     * @param adapter the adapter
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The adapter must be non-null, because the observer is registered on it directly two
        // lines below.
        wrapperAdapter = new WrapperAdapter(adapter);
        super.setAdapter(wrapperAdapter);
        adapter.registerAdapterDataObserver(adapterObserver);
        // Calling onChanged right away sets the list's visibility for the adapter's starting
        // contents without waiting for its first notification.
        adapterObserver.onChanged();
    }

    private class AdapterObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            if (wrapperAdapter != null) {
                wrapperAdapter.notifyDataSetChanged();
            }

            if (wrapperAdapter != null) {
                // A count of 1 means only the footer is left, so the list is hidden when the
                // wrapped adapter is empty and shown again once it has items.
                if (wrapperAdapter.getItemCount() == 1) {
                    setVisibility(View.GONE);
                } else {
                    setVisibility(VISIBLE);
                }
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapperAdapter.notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public interface LoadMoreListener {
        /**
         * Invoked when the list should load more data.
         */
        void onLoadMore();
    }

    /**
     * Presents the wrapped adapter's items at their own positions followed by one footer row.
     * Every position except the last is handed straight to the wrapped adapter.
     */
    private class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private RecyclerView.Adapter wrappedAdapter;

        public WrapperAdapter(RecyclerView.Adapter wrapped) {
            wrappedAdapter = wrapped;
        }

        @Override
        public int getItemCount() {
            // For example, 3 wrapped items give a count of 4, and the footer sits at position 3.
            return wrappedAdapter != null ? (wrappedAdapter.getItemCount() + 1) : 1;
        }

        @Override
        public long getItemId(int position) {
            // The footer gets the id -1, which keeps it apart from the wrapped items' ids.
            return isFooter(position) ? -1 : (wrappedAdapter != null ? wrappedAdapter.getItemId(position)
                    : -1);
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? footerViewType : (wrappedAdapter != null ? wrappedAdapter.getItemViewType(position) : 0);
        }

        public boolean isFooter(int position) {
            return position == getItemCount() - 1;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (isFooter(position)) {
                // The footer keeps its own state and views, so there is nothing to bind for it.
                return;
            }
            if (wrappedAdapter != null) {
                wrappedAdapter.onBindViewHolder(viewHolder, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (i == footerViewType) {
                // Creating a holder for the footer type does not inflate anything; it wraps the
                // footer instance created with the list.
                return new FooterViewHolder2(footer);
            }
            return wrappedAdapter.onCreateViewHolder(viewGroup, i);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
            return wrappedAdapter.onFailedToRecycleView(holder);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            wrappedAdapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            wrappedAdapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            wrappedAdapter.onViewRecycled(holder);
        }


        private class FooterViewHolder2 extends RecyclerView.ViewHolder {
            public FooterViewHolder2(View itemView) {
                super(itemView);
            }
        }

        public RecyclerView.Adapter getWrappedAdapter() {
            return wrappedAdapter;
        }

        @Override
        public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            // Registering on the wrapper is forwarded to the wrapped adapter, so the
            // RecyclerView's own observer added by super.setAdapter receives the wrapped adapter's
            // notifications directly.
            wrappedAdapter.registerAdapterDataObserver(observer);
        }

        @Override
        public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            wrappedAdapter.unregisterAdapterDataObserver(observer);
        }

    }

}
