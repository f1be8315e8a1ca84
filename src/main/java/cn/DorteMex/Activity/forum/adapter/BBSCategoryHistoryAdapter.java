/*
 * Shows history categories as tag rows, limited to the first six until the full list is requested.
 * Each holder created here gets a listener that switches between short and full display and
 * redraws everything, and showAll forces the full view. Binding happens in the payload overload of
 * onBindViewHolder, which RecyclerView calls for every bind, so the plain overload stays empty.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSHistoryViewHolder;
import cn.DorteMex.Activity.forum.model.BBSCategoryBean;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class BBSCategoryHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<BBSCategoryBean> categories = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * False caps the row count at six; true shows every category.
     */
    private boolean loadMoreAll = false;
    private BBSHistoryViewHolder.RefreshListener refreshListener;
    private boolean selectable;


    public BBSCategoryHistoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setRefreshListener(BBSHistoryViewHolder.RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Returns the live list. Changing it does not notify the adapter.
     */
    public ArrayList<BBSCategoryBean> getCategories() {
        return categories;
    }

    public void clear() {
        // Skips the redraw when there is nothing to clear.
        if (categories != null && !categories.isEmpty()) {
            categories.clear();
            notifyDataSetChanged();
        }
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public int getItemCount() {
        if (loadMoreAll) {
            return categories != null ? categories.size() : 0;
        } else {
            // Example: 10 categories in short mode give 6 rows; 4 categories give 4 rows.
            return categories != null ? categories.size() > 6 ? 6 : categories.size() : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, position);
        bindHistory(holder, position, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder receives the size at creation time and the current selectable flag, so later
        // changes reach only new holders.
        BBSHistoryViewHolder bbsHistoryViewHolder = new BBSHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.tv_tag, parent, false), categories.size(), selectable, true);
        bbsHistoryViewHolder.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(boolean loadAll) {
                // Stores the requested mode and rebinds all rows, so the row count and each row's
                // loadMoreAll flag update together.
                loadMoreAll = loadAll;
                notifyDataSetChanged();
            }
        });
        return bbsHistoryViewHolder;
    }

    public void setData(List<BBSCategoryBean> data) {
        // A null list is ignored and the current categories stay.
        if (data == null) {
            return;
        }
        // Copies into a fresh list, so neither the caller's list nor a list returned earlier by
        // getCategories stays linked to the adapter.
        ArrayList<BBSCategoryBean> categories = new ArrayList<>();
        categories.addAll(data);
        this.categories = categories;
        notifyDataSetChanged();
    }

    /**
     * Passes loadMoreAll so the holder knows the current mode, along with a fixed 0 and the
     * refresh listener.
     */
    private void bindHistory(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof BBSHistoryViewHolder) {
            ((BBSHistoryViewHolder) holder).bindData(categories.get(position), position, loadMoreAll, 0, refreshListener);
        }
    }

    public void showAll() {
        loadMoreAll = true;
        notifyDataSetChanged();
    }

    public interface LoadMoreListener {
        void onLoadMore(boolean loadAll);
    }
}
