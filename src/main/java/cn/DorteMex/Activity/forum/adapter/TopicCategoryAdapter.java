/*
 * RecyclerView adapter that shows forum categories as tag views, capped at six until expanded.
 * Each row is a CategoryViewHolder, whose expand callback flips the shared expanded flag and
 * refreshes every row. Binding runs through the payload overload of onBindViewHolder.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import cn.DorteMex.Activity.forum.adapter.viewHolder.CategoryViewHolder;
import cn.DorteMex.Activity.forum.model.BBSCategoryBean;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class TopicCategoryAdapter extends RecyclerView.Adapter {
    private ArrayList<BBSCategoryBean> categories = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;
    private boolean expanded = false;//是否展开全部

    private boolean tagEnabled;
    private CategoryViewHolder.CategorySelectListener listener;

    public TopicCategoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same view type, 1, so all rows share one holder kind.
        int type = 1;
        switch (position) {
            default:
            case 0:
                break;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // The two-argument overload is empty, so this call is where each row actually binds.
        bindCategory(holder, position, payloads);
    }

    private void bindCategory(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

        if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).bind(categories.get(position), position, expanded, 0, listener);
        }
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // A full refresh is needed because the row count changes with the flag.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The category count and tagEnabled are read only when a holder is created, so
        // setTagEnabled affects holders created after it is called.
        viewHolder =
                new CategoryViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.tv_tag, parent, false), categories.size(), tagEnabled, true);
        ((CategoryViewHolder) viewHolder).setListener(new ExpandListener() {

            @Override
            public void onExpandChanged(boolean expanded) {
                setExpanded(expanded);
            }
        });

        return viewHolder;

    }
    public void clear(){
        if(categories!=null&&!categories.isEmpty()){
            categories.clear();
            notifyDataSetChanged();
        }
    }
    public void setData(List<BBSCategoryBean> categories) {
        if (categories == null) return;
        // Copying keeps later changes to the caller's list out of the adapter; a null list leaves
        // the current data unchanged.
        this.categories = new ArrayList<>(categories);
        notifyDataSetChanged();
    }

    public void setTagEnabled(boolean enabled) {
        tagEnabled = enabled;
    }

    @Override
    public int getItemCount() {
        // When collapsed, the count is capped at six; 10 categories show 6 rows, 4 show 4. When
        // expanded, all 10 show.
        return expanded ? categories == null ? 0 : categories.size() :
                (categories == null ? 0 : categories.size() > 6 ? 6 : categories.size());
    }

    /**
     * Returns the adapter's own list, so callers that edit it must notify the adapter themselves.
     */
    public ArrayList<BBSCategoryBean> getCategories() {
        return categories;
    }

    public void setListener(CategoryViewHolder.CategorySelectListener listener) {
        this.listener = listener;
    }

    public interface ExpandListener {
        void onExpandChanged(boolean expanded);
    }

    public void expandAll() {
        // This only expands; collapsing happens through the holder's expand callback.
        expanded = true;
        notifyDataSetChanged();
    }
}
