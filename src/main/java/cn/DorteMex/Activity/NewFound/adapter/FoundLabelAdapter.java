package cn.DorteMex.Activity.NewFound.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.NewDiscovery1ViewHolder46;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Category;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * The label page of the old discovery (FoundLabelDetailActivity): the label's picture first, when
 * the label has one, then its articles and questions, each drawn as the label list draws them
 * (NewDiscovery1ViewHolder46 on newdiscovery_list_item46). A page asked for from the start
 * (resetFootState) replaces the rows, later pages are appended.
 */
public class FoundLabelAdapter extends BaseFootViewAdapter<Source> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    private final int categoryId;
    private final FinalBitmap fb;
    private Category category;
    private boolean replaceOnNextData = true;

    public FoundLabelAdapter(Activity activity, LoadMoreListener loadMoreListener, int categoryId) {
        super(activity, loadMoreListener);
        this.categoryId = categoryId;
        this.fb = FinalBitmap.create(activity);
    }

    /** The label shown above the rows; null until the first page has named it. */
    public void setCategory(Category category) {
        this.category = category;
        notifyDataSetChanged();
    }

    /** The footer state (17 more, 34 loading, 51 no more data, 68 error). */
    public void setFootState(int state) {
        setFootType(state);
    }

    /** A load from the first page starts: the footer may leave "no more", the next rows replace the list. */
    public void resetFootState() {
        setResetFootType(true);
        replaceOnNextData = true;
    }

    @Override
    public void setData(List<Source> list) {
        if (replaceOnNextData) {
            replaceOnNextData = false;
            super.setData(list);
        } else {
            addData(list);
        }
    }

    /** All rows the list shows, the footer included. */
    public int getDataCount() {
        return getItemCount();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    private boolean hasHead() {
        return category != null && !TextUtils.isEmpty(category.getCategoryImage());
    }

    @Override
    public int getNewItemCount() {
        return data.size() + (hasHead() ? 1 : 0);
    }

    @Override
    public int getNewItemViewType(int position) {
        return hasHead() && position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeadHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_found_label_head, parent, false));
        }
        return new NewDiscovery1ViewHolder46(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.newdiscovery_list_item46, parent, false), "label" + categoryId, true);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {
            fb.display(((HeadHolder) holder).image, category.getCategoryImage());
        } else if (holder instanceof NewDiscovery1ViewHolder46) {
            NewDiscovery1ViewHolder46 row = (NewDiscovery1ViewHolder46) holder;
            row.setInLabelPage(true);
            row.bindItem(-1, data.get(position - (hasHead() ? 1 : 0)));
        }
    }

    private static class HeadHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        HeadHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.found_label_head_image);
        }
    }
}
