/*
 * Provides a single footer row for a RecyclerView that sits below another adapter, showing
 * load-more progress text and passing the LoadMoreListener to the FooterViewHolder it binds.
 * Callers drive it through setState or setStateWithView, which pick the text for the new state,
 * switch load-more on or off and post a refresh to the list. setVisible hides the row by making
 * the adapter report zero items. Refreshes go through the RecyclerView given by setRecyclerView
 * when one is set; otherwise notifyDataSetChanged runs at once. The wrapped adapter is read only
 * for its item count during binding.
 */
package cn.DorteMex.Activity.home.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.view.adapter.FooterStateCallback;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.adapter.viewholder.FooterViewHolder;

import com.core.android.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Single-item footer adapter that shows load-more state below a wrapped list and reports back
 * through LoadMoreListener.
 */
public class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FooterStateCallback {
    private Activity activity;
    /**
     * Whether the footer row exists; false makes getItemCount return 0 and turns both state
     * setters into no-ops.
     */
    private boolean visible;

    // 17: 初始, 34: 加载中, 51: 没有更多数据, 68: 加载出错
    @FootType
    protected int footState;
    protected String footText;
    protected LoadMoreListener listener;
    private boolean loadMoreEnabled = true;
    /**
     * Becomes true the first time load-more is switched off; from then on every accepted state
     * change re-enables load-more, and the no-more-data state turns it off again.
     */
    private boolean hasPendingLoadMore = false;
    /**
     * When true, lets a loading state replace the no-more-data state once; any accepted state
     * change clears it.
     */
    private boolean loadingLocked = false;
    @StringRes
    private int emptyTextRes = R.string.no_loaddata;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter wrappedAdapter;

    @ColorInt
    private int textColor;

    public FooterAdapter(Activity activity,
                         LoadMoreListener listener,
                         RecyclerView.Adapter wrappedAdapter) {
        textColor=0;
        footState = 17;
        visible = true;
        this.activity = activity;
        this.listener = listener;
        // Starts in the initial state with the same text setState would pick for it.
        this.footText = activity.getResources().getString(R.string.loading_add);
        this.emptyTextRes = R.string.no_loaddata;
        this.wrappedAdapter=wrappedAdapter;
    }

    /**
     * Refreshes only when the list is not in layout, because notifying during a layout
     * pass throws; a call that lands mid-layout is posted again.
     */
    private void refreshIfIdle() {
        if (!recyclerView.isComputingLayout()) {
            notifyDataSetChanged();
        } else {
            recyclerView.post(this::refreshIfIdle);
        }
    }

    /**
     * Unlike refreshIfIdle, this does not retry: if the list is scrolling or in layout when the
     * posted check runs, the change stays unshown until something else refreshes the adapter.
     */
    private void refreshIfIdleView(RecyclerView list) {
        if (list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                !list.isComputingLayout()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Same idle test against the stored list, and likewise no retry; it is posted from setState
     * only when setRecyclerView has supplied a list.
     */
    private void refreshFooterIfIdle() {
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                !recyclerView.isComputingLayout()) {
            notifyDataSetChanged();
        }
    }

    private void refreshFooterIfIdleView(RecyclerView list) {
        if (list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                !list.isComputingLayout()) {
            notifyDataSetChanged();
        }
    }


    public void setTextColor(@ColorInt int textColor9){
        this.textColor=textColor9;
    }

    public void setVisibleWithView(boolean visible, RecyclerView refreshParent) {
        if (visible != this.visible) {
            this.visible = visible;
            // Only a real change of visibility posts a refresh; with a null parent the new
            // visibility shows on the next refresh from elsewhere.
            if (refreshParent != null) refreshParent.post(() -> refreshIfIdleView(refreshParent));
        }
    }

    public void setStateWithView(int state, RecyclerView refreshParent) {
        if (!visible) return;
        // Drops a loading request while no more data is shown, unless setLoadingLocked(true) came
        // first; e.g. state 51 followed by setStateWithView(34, list) leaves the state at 51.
        if (!loadingLocked && footState == 51 && state == 34) return;

        // 取消锁
        loadingLocked = false;
        // 恢复加载更多事件
        if (hasPendingLoadMore) {
            // Re-enabling before the switch means only the no-more-data branch ends with load-more
            // off.
            setLoadMoreEnabled(true);
        }
        footState = state;

        switch (footState) {
            case 17:
                this.footText = activity.getResources().getString(R.string.loading_add);
                break;
            case 34:
                this.footText = activity.getResources().getString(R.string.loadingmore);
                break;
            case 51:
                // Uses the fixed no-more-data string, so a text set through setEmptyTextRes
                // appears only through setState.
                this.footText = activity.getResources().getString(R.string.no_loaddata);
                // 没有更多数据时候抑制加载更多事件
                if (hasPendingLoadMore) {
                    setLoadMoreEnabled(false);
                }
                break;
            case 68:
                this.footText = activity.getResources().getString(R.string.error_loaddata);
                break;
        }
        if (refreshParent != null) refreshParent.post(() -> refreshFooterIfIdleView(refreshParent));
    }

    public void setEmptyTextRes(@StringRes int emptyTextRes) {
        this.emptyTextRes = emptyTextRes;
    }
    public void setRecyclerView(RecyclerView recyclerView){
        this.recyclerView=recyclerView;
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible != this.visible) {
            this.visible = visible;
            // With a list attached the refresh waits out layout passes; without one the adapter
            // notifies at once.
            if (recyclerView != null) recyclerView.post(this::refreshIfIdle);
            else notifyDataSetChanged();
        }
    }

    @Override
    public void setLoadingLocked(boolean loadingLocked) {
        this.loadingLocked = loadingLocked;
    }

    @Override
    public void onHeaderToggled(boolean empty) {

    }

    @Override
    public int getItemCount() {
        // One row while visible and none while hidden; getItemViewType follows the same flag,
        // returning 9999 or -1.
        return visible ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return visible ? 9999 : -1;
    }

    @Override
    public void setState(int state) {
        if (!visible) return;
        if (!loadingLocked && footState == 51 && state == 34) return;

        // 取消锁
        loadingLocked = false;
        // 恢复加载更多事件
        if (hasPendingLoadMore) {
            setLoadMoreEnabled(true);
        }
        footState = state;

        switch (footState) {
            case 17:
                this.footText = activity.getResources().getString(R.string.loading_add);
                break;
            case 34:
                this.footText = activity.getResources().getString(R.string.loadingmore);
                break;
            case 51:
                // The text comes from emptyTextRes, which defaults to the same no-more-data
                // string.
                this.footText = activity.getResources().getString(emptyTextRes);
                // 没有更多数据时候抑制加载更多事件
                if (hasPendingLoadMore) {
                    setLoadMoreEnabled(false);
                }
                break;
            case 68:
                this.footText = activity.getResources().getString(R.string.error_loaddata);
                break;
        }
        // Without an attached list the refresh happens immediately, even during a layout pass.
        if (recyclerView != null) recyclerView.post(this::refreshFooterIfIdle);
        else notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof FooterViewHolder){
            FooterViewHolder footerVH = (FooterViewHolder) holder;
            // Reset before binding because a recycled holder may still carry an earlier state.
            footerVH.reset();
            // The second argument is true when load-more is off, or when the footer is not loading
            // and the wrapped adapter holds exactly one item; e.g. state 17 with one wrapped item
            // gives true, while state 34 with load-more on gives false.
            footerVH.bindFooter(this,
                    !loadMoreEnabled ||
                            (footState != 34 && wrappedAdapter.getItemCount() == 1),
                    listener, footState, footText);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 9999, the value getItemViewType returns while visible, produces a holder.
        if (viewType == 9999) {
            return new FooterViewHolder(parent);
        } else {
            return null;
        }
    }

    public int getState() {
        return this.footState;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // Only an actual change is recorded; disabling also sets hasPendingLoadMore so that later
        // state changes manage the flag.
        if (enabled != loadMoreEnabled) {
            this.loadMoreEnabled = enabled;
            if (!enabled) {
                this.hasPendingLoadMore = true;
            }
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    private @interface FootType {
    }
}
