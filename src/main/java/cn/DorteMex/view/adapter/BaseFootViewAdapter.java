package cn.DorteMex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.view.recyclerview.adapter.viewholder.FooterViewHolder;

import com.core.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List adapter with a load-more footer row after the data rows. The subclass supplies the data rows
 * through getNewItemCount, getNewItemViewType, onNewCreateViewHolder and onNewBindViewHolder; the
 * footer shows the load state set with setFootType: 17 "load more", 34 loading, 51 no more data,
 * 68 error (a tap on 17 or 68 asks the listener for the next page).
 */
public abstract class BaseFootViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FootControl {

    public static final int TYPE_FOOT = 9999;

    protected Context context;
    /** The context as an Activity, or null when the adapter was made with another context. */
    protected Activity activity;
    protected List<T> data = new ArrayList<>();
    protected LoadMoreListener loadMoreListener;

    private boolean isEnabledFoot = true;
    private boolean resetFootType = false;
    private int footType = 17;
    private String footText;
    @StringRes
    private int noDataResId = R.string.no_loaddata;
    private boolean staggered;
    /** FooterViewHolder.STATE_LOADING for the load-more row, STATE_MESSAGE for a plain message row. */
    private int footerStyleView = FooterViewHolder.STATE_LOADING;

    public BaseFootViewAdapter(Context context, LoadMoreListener loadMoreListener) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.loadMoreListener = loadMoreListener;
        this.footText = context.getResources().getString(R.string.loading_add);
    }

    /** Number of data rows. */
    public abstract int getNewItemCount();

    public abstract RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType);

    /** View type of a data row; must not be TYPE_FOOT. */
    public int getNewItemViewType(int position) {
        return 0;
    }

    /** Binds a data row; by default hands on to the form without payloads. */
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        onNewBindViewHolder(holder, position);
    }

    /** Binds a data row; a subclass overrides this one or the form with payloads. */
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return getNewItemCount() + (isEnabledFoot ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return TYPE_FOOT;
        }
        return getNewItemViewType(position);
    }

    private boolean isFooterPosition(int position) {
        return isEnabledFoot && position == getItemCount() - 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOT) {
            FooterViewHolder holder = new FooterViewHolder(parent);
            if (staggered) {
                StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setFullSpan(true);
                holder.itemView.setLayoutParams(params);
            }
            return holder;
        }
        return onNewCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof FooterViewHolder && isFooterPosition(position)) {
            // An empty list hides the footer unless a page is loading.
            boolean hide = getNewItemCount() == 0 && footType != 34;
            ((FooterViewHolder) holder).bindLoadMoreAdapter(this, hide, loadMoreListener, footType, footerStyleView, footText);
        } else {
            onNewBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            staggered = true;
        } else if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return BaseFootViewAdapter.this.getSpanSize(position, gridLayoutManager.getSpanCount());
                }
            });
        }
    }

    private int getSpanSize(int position, int spanCount) {
        return isFooterPosition(position) ? spanCount : getSpanSize(position);
    }

    /** Columns a data row spans in a grid; the footer always spans the whole row. */
    public int getSpanSize(int position) {
        return 1;
    }

    /**
     * Whether another page can be loaded: the "load more" footer (17) or the "no more data" one
     * (51).
     */
    public void setHasMore(boolean hasMore) {
        setFootType(hasMore ? 17 : 51);
    }

    /**
     * How the footer row looks from the next bind on: 0 (FooterViewHolder.STATE_LOADING) the
     * load-more row, 1 (STATE_MESSAGE) the footer text as a plain message.
     */
    public void setFooterStyleView(int footerStyleView) {
        this.footerStyleView = footerStyleView;
    }

    /** Shows or hides the footer row. */
    @Override
    public void setEnabledFoot(boolean isEnabledFoot) {
        if (this.isEnabledFoot != isEnabledFoot) {
            this.isEnabledFoot = isEnabledFoot;
            notifyDataSetChanged();
        }
    }

    public boolean isEnabledFoot() {
        return isEnabledFoot;
    }

    /**
     * Sets the footer state and its text. Once in 51 (no more data), 34 (loading) is ignored unless
     * setResetFootType(true) came first; nothing changes while the footer is off.
     */
    @Override
    public void setFootType(int type) {
        if (!isEnabledFoot) {
            return;
        }
        if (!resetFootType && footType == 51 && type == 34) {
            return;
        }
        resetFootType = false;
        footType = type;
        switch (type) {
            case 17:
                footText = context.getResources().getString(R.string.loading_add);
                break;
            case 34:
                footText = context.getResources().getString(R.string.loadingmore);
                break;
            case 51:
                footText = context.getResources().getString(noDataResId);
                break;
            case 68:
                footText = context.getResources().getString(R.string.error_loaddata);
                break;
        }
        notifyDataSetChanged();
    }

    public int getFootType() {
        return footType;
    }

    /** Lets the next setFootType leave the no-more-data state. */
    @Override
    public void setResetFootType(boolean resetFootType) {
        this.resetFootType = resetFootType;
    }

    /** Text shown in the footer in state 51. */
    public void setNoDataResId(@StringRes int noDataResId) {
        this.noDataResId = noDataResId;
    }

    public List<T> getData() {
        return data;
    }

    /** Replaces the rows; null empties the list. */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends a page of rows; null adds nothing. */
    public void addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /** Empties the rows without telling the list; the caller notifies after refilling. */
    public void clearNotNotify() {
        data.clear();
    }

    /** Empties the rows without telling the list when isClear is true. */
    @Override
    public void clearNotNotify(boolean isClear) {
        if (isClear) {
            clearNotNotify();
        }
    }
}
