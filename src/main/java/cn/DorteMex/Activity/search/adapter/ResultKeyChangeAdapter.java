/*
 * Renders one fixed row telling the user the search keyword was replaced. It hands the keyword,
 * replacement keyword, source, layout type and expand/highlight flags to its view holder. The
 * row's vlayout helper is chosen from layoutType when it is created: 3 makes it sticky, anything
 * else a plain linear layout. bindKeywords must therefore run before the helper is requested, and
 * it does not refresh the row by itself.
 */
package cn.DorteMex.Activity.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.search.holder.ResultKeyChangeViewHolder;
import cn.DorteMex.android.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;

public class ResultKeyChangeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_KEY_CHANGE = 1000;

    private String keyword;
    private String replacementKeyword;
    private String source;
    private int layoutType;
    /**
     * Remembers the helper built in onCreateLayoutHelper so its sticky offset can be changed
     * later.
     */
    private LayoutHelper layoutHelper;
    private OriginSearchClickListener clickListener;
    private boolean highlighted = false;
    private boolean expanded = false;

    public ResultKeyChangeAdapter(OriginSearchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    public void setStickyOffset(int offset) {
        // Only a sticky helper has an offset. With a linear helper this call does nothing and
        // triggers no refresh.
        if (layoutHelper instanceof StickyLayoutHelper) {
            ((StickyLayoutHelper) layoutHelper).setOffset(offset);
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResultKeyChangeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_goods_key_change_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ResultKeyChangeViewHolder) {
            ((ResultKeyChangeViewHolder) holder).bindData(keyword, replacementKeyword, source, layoutType, expanded, highlighted, clickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_KEY_CHANGE;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whether or not keywords have been bound yet.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Stores each new helper as it returns it, so a second call replaces the remembered
        // helper.
        if (layoutType == 3) {
            return layoutHelper = new StickyLayoutHelper(true);
        } else {
            return layoutHelper = new LinearLayoutHelper(0);
        }
    }

    public void bindKeywords(String keyword, String replacementKeyword, String source, int layoutType) {
        this.keyword = keyword;
        this.replacementKeyword = replacementKeyword;
        this.source = source;
        this.layoutType = layoutType;
    }

    public void setHighlightState(boolean highlight, boolean expanded) {
        this.highlighted = highlight;
        this.expanded = expanded;
        // Refreshes unconditionally, even when both flags are unchanged.
        notifyDataSetChanged();
    }

    public interface OriginSearchClickListener {
        void onOriginSearchClick(String keyword, String orginSearchKeyword);
    }
}
