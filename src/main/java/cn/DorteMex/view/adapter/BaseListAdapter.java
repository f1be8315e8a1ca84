/*
 * Serves a list backed by an in-memory data list plus an optional footer row at the end that shows
 * load-more progress. Subclasses supply the data count, item view types, holders and binding. This
 * class appends the footer at the last position under the reserved view type 9999 and binds it
 * through FooterViewHolder. setLoadState picks the footer text from string resources and refreshes
 * only the last row, while footerVisible, footerHidden and forceLoad decide whether the footer
 * shows and whether a switch back to loading is accepted. The list is replaced or extended by
 * addData, setData, setDatas and appendData, and replaceOnAdd turns the next addData into a
 * replace.
 */
package cn.DorteMex.view.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.util.AppConfig;
import cn.DorteMex.view.recyclerview.adapter.viewholder.FooterViewHolder;

import com.core.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T extends Serializable> extends FootTypeAdapter<RecyclerView.ViewHolder> {


    /**
     * firstLayout marks the first holder passed to syncItemHeight, and footerEnabled adds the
     * footer row to the count. footerVisible is passed to the footer binding as part of its hidden
     * flag. footerHidden stays true once the footer has been hidden, so later state changes can
     * show it and hide it again.
     */
    private boolean firstLayout = true, footerEnabled = true, footerVisible = true,
            // 底部是否曾被设为不显示
            footerHidden = false;
    /**
     * When true, the next addData clears the old items before adding the new ones. addData,
     * setData and setDatas all reset it.
     */
    private boolean replaceOnAdd = false;

    /**
     * Height recorded from the first holder given to syncItemHeight and copied onto every later
     * holder given to it.
     */
    private int itemHeight;
    /**
     * Only ever set to 1, in onAttachedToRecyclerView. onCreateViewHolder reads it to give the
     * footer full-span params.
     */
    private int layoutType = 0;// 1：瀑布流布局
    /**
     * One-shot flag that lets setLoadState move from STATE_NO_DATA back to STATE_LOADING_MORE. The
     * next call that passes the guard clears it.
     */
    private boolean forceLoad =false;

    @StringRes
    private int emptyTextRes;
    protected int loadState = LoadState.STATE_DEFAULT;

    protected Activity activity;
    private int footerOffset=0;
    protected String footerText;
    protected LoadMoreListener loadMoreListener;

    protected List<T> data;


    public BaseListAdapter(Activity activity, LoadMoreListener loadMoreListener) {
        this.activity = activity;
        this.loadMoreListener = loadMoreListener;
        // The footer text starts as the STATE_DEFAULT text, which matches the initial loadState.
        this.footerText = activity.getResources().getString(R.string.loading_add);
        emptyTextRes = R.string.no_loaddata;
        data = new ArrayList<>();
    }

    /**
     * Position is an index into data. Because the footer sits after all data rows, it is also the
     * adapter position, as long as the data count matches data.size().
     */
    public void setItem(int position, T item) {
        data.set(position, item);
        notifyItemChanged(position);
    }

    public void setFooterOffset(int footerOffset) {
        this.footerOffset = footerOffset;
    }

    /**
     * Makes rows share one height. The first holder ever passed in gets a global layout listener
     * that stores its measured height. Every later holder gets that stored height written into its
     * layout params. For example, if the first row lays out at 240 px, each later row passed here
     * is set to 240 px.
     */
    protected <T extends RecyclerView.ViewHolder> void syncItemHeight(final T holder) {
        if (firstLayout) {
            holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 记录最新的高
                    itemHeight = holder.itemView.getHeight();
                    if (AppConfig.isWifiOnly) {
                        holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
            // Cleared right after registering, so this method adds a listener only once per
            // adapter.
            firstLayout = false;
        } else {
            // 同步高
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.height = itemHeight;
            holder.itemView.setLayoutParams(params);
        }
    }

    public void setEmptyTextRes(@StringRes int textRes) {
        emptyTextRes = textRes;
    }

    @Override
    public void setLoadState(int loadState) {
        if (!footerEnabled){// 没有底部时不处理
            return;
        }

        // 已经是无更多数据的状态时，除非强制，不再切换为加载更多
        if (!forceLoad && this.loadState == LoadState.STATE_NO_DATA && loadState == LoadState.STATE_LOADING_MORE) {
            return;
        }
        // Reset here so a forced switch applies to one transition only.
        forceLoad =false;

        if (footerHidden) {
            // 恢复底部显示
            setFooterVisible(true);
        }
        this.loadState = loadState;
        switch (loadState) {
            case LoadState.STATE_DEFAULT:
                footerText = activity.getResources().getString(R.string.loading_add);
                break;
            case LoadState.STATE_LOADING_MORE:
                footerText = activity.getResources().getString(R.string.loadingmore);
                break;
            case LoadState.STATE_NO_DATA:
                footerText = activity.getResources().getString(emptyTextRes);
                if (footerHidden) {
                    // 之前底部被隐藏过 --> 再次变为隐藏状态
                    setFooterVisible(false);
                }
                break;
            case LoadState.STATE_ERROR:
                footerText = activity.getResources().getString(R.string.error_loaddata);
                break;
        }
        // The footer is always the last row when enabled, so only that row is rebound with the new
        // text and state.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Example: with replaceOnAdd set and 20 items held, adding 10 leaves 10, and a second add of
     * 10 gives 20. A null list is ignored and triggers no refresh.
     */
    public void addData(List<T> list) {
        if (list == null) {
            return;
        }
        if (replaceOnAdd) {
            data.clear();
            replaceOnAdd = false;
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Must count data rows only, because getItemCount adds one for the footer.
     */
    public abstract int getDataCount();

    public abstract int getItemType(int position);

    @Override
    public int getItemCount() {
        // Example: 5 data rows with the footer enabled gives 6 rows, with the footer at position
        // 5.
        return getDataCount() + (footerEnabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position gets the reserved footer type. Subclass types must never be 9999, or a
        // RuntimeException is thrown.
        if (position == getItemCount() - 1 && footerEnabled) {
            return 9999;
        } else {
            int layoutType = getItemType(position);
            if (layoutType == 9999)
                throw new RuntimeException("该 itemType 已经存在值为 9999 的情况，不能再返回9999");
            return layoutType;
        }
    }

    @Override
    public void setReplaceOnAdd(boolean replaceOnAdd) {
        this.replaceOnAdd = replaceOnAdd;
    }

    @Override
    public void setFooterEnabled(boolean footerEnabled) {
        // A real change alters the row count, so the whole list is refreshed. Setting the same
        // value does nothing.
        if (footerEnabled != this.footerEnabled) {

            this.footerEnabled = footerEnabled;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A staggered manager only records layoutType here. A grid manager gets a span lookup in
        // which the footer spans every column and each other row takes one span; this replaces any
        // lookup already set. Other managers are left alone.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            layoutType = 1;// 瀑布流布局
        } else if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {


                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == 9999) ?
                            ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The footer's hidden flag is true when footerVisible is false, or when it is the only row
        // and no load is running. For example, with no data and STATE_NO_DATA it is hidden, but
        // with no data and STATE_LOADING_MORE it shows.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bindFootTypeAdapter(this,
                    !footerVisible || (loadState != LoadState.STATE_LOADING_MORE && getItemCount() == 1),
                    loadMoreListener, loadState, footerOffset, footerText);
        } else {
            bindItem(holder, position, payloads);
        }
    }

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position, List payloads);

    /**
     * Left empty because RecyclerView binds through the payload overload above, which handles
     * every row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 9999) {
            holder = new FooterViewHolder(parent);
            // Under a staggered manager the footer gets full-span params so it stretches across
            // all columns.
            if (layoutType == 1) {
                StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setFullSpan(true);
                holder.itemView.setLayoutParams(params);
            }
        } else {
            holder = createItemViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Adds without notifying, so the caller must refresh the view.
     */
    public void addItem(T item) {
        if (data != null) {
            data.add(item);
        }
    }

    /**
     * Keeps the given list object itself, so later changes by the caller show up in the adapter. A
     * null list empties the current list. A pending replaceOnAdd is dropped because the content
     * has already been replaced.
     */
    public void setData(List<T> data) {
        if (data != null) {
            this.data = data;
        } else {
            this.data.clear();
        }
        if (replaceOnAdd) {
            replaceOnAdd = false;
        }
        notifyDataSetChanged();
    }

    public void setDatas(List<T> data) {
        // Copies into a new list, so the adapter no longer shares the caller's list.
        List<T> ds = new ArrayList<T>();
        if (data == null) {
            this.data.clear();
        } else {
            ds.addAll(data);
            this.data = ds;
        }
        if (replaceOnAdd) {
            replaceOnAdd = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Adds without notifying; a null list is ignored.
     */
    public void appendData(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /**
     * Empties the list without notifying the view.
     */
    public void clearData() {
        if (data != null) {
            data.clear();
        }
    }

    /**
     * An out-of-range index returns null instead of throwing. For example, a position equal to
     * data.size() returns null.
     */
    public T getItem(int position) {
        if (position < data.size() && position >= 0) {
            return data.get(position);
        } else {
            return null;
        }
    }

    /**
     * Only records visibility and does not notify, so the change shows at the next footer bind.
     * footerHidden is set only here and is never cleared in this class.
     */
    public void setFooterVisible(boolean footerVisible) {
        if (footerVisible != this.footerVisible) {
            this.footerVisible = footerVisible;

            if (!footerVisible) {
                footerHidden = true;
            }
        }
    }
}
