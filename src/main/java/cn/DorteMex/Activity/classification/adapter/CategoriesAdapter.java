/*
 * Feeds a RecyclerView from a mixed list in which each entry is either a Categories title or a
 * List of SubCategories forming one row, and the entry's runtime type picks the view type (0 for a
 * title holder, 1 for a row holder). Binding passes the shared tag-click listener to each holder
 * and tags the item view with two string lists: tracking info under item_key and jump URLs under
 * rank_key. Changing the display mode schedules a full refresh through the list view.
 */
package cn.DorteMex.Activity.classification.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.classification.entity.Categories;
import cn.DorteMex.Activity.classification.entity.SubCategories;
import cn.DorteMex.Activity.classification.list.ProductsTitleHolder;
import cn.DorteMex.Activity.classification.list.SubCategoriesRowHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.SimpleListAdapter;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CategoriesAdapter extends SimpleListAdapter<Object> {


    private OnTagClickListener listener;

    private XRecyclerView recyclerView;

    /**
     * Starts at 0; in this class it is only read by setDisplayMode, to skip a refresh when the
     * value does not change.
     */
    private int displayMode = 0;

    public CategoriesAdapter(Activity activity, XRecyclerView recyclerView) {
        super(activity);
        this.recyclerView = recyclerView;
    }


    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getDataCount() {
        return data.size();
    }

    @Override
    public int getItemType(int position) {
        // Positions outside the data fall through to type 1, so position == data.size() yields 1;
        // any entry that is not a Categories, such as a List, also yields 1.
        if (data.size() > position && position >= 0 && data.get(position) instanceof Categories) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        List<String> item = new ArrayList<>();
        List<String> rank = new ArrayList<>();
        if (holder instanceof SubCategoriesRowHolder) {
            SubCategoriesRowHolder subCategoriesHolder = (SubCategoriesRowHolder) holder;
            // Every non-Categories entry is assumed to be a List of SubCategories; an entry of
            // another type would throw ClassCastException here.
            List<SubCategories> singleItem = (List<SubCategories>) data.get(position);
            subCategoriesHolder.bind(singleItem, listener);
            for (int i =0;i<singleItem.size();i++){
                // The string concatenation turns each value into a String, so a null value becomes
                // "null" rather than being skipped.
                item.add(singleItem.get(i).getTrackRightItemInfo()+"");
                rank.add(singleItem.get(i).getJumpUrl()+"");
            }
            holder.itemView.setTag(R.id.item_key, item);
            holder.itemView.setTag(R.id.rank_key, rank);
        } else if (holder instanceof ProductsTitleHolder) {
            ProductsTitleHolder titleHolder = (ProductsTitleHolder) holder;
            Categories categories = (Categories) data.get(position);
            titleHolder.bind(categories,true, listener);
            item.add(categories.getTrackRightTitleItemInfo()+"");
            rank.add(categories.getChannelJumpUrl()+"");
        }
        // Holders of neither type still get fresh empty lists, which replaces tags left on a
        // recycled view.
        holder.itemView.setTag(R.id.item_key, item);
        holder.itemView.setTag(R.id.rank_key, rank);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Only viewType 1 gets the row layout; 0 and any other value get the title layout.
        if (viewType == 1) {
            return new SubCategoriesRowHolder(StringUtils.inflateView(parent, R.layout.item_products_context, parent, false));
        } else {
            return new ProductsTitleHolder(StringUtils.inflateView(parent, R.layout.item_products_title, parent, false));
        }
    }

    public void setDisplayMode(int displayMode) {
        // Setting the current value again returns without scheduling a refresh.
        if (this.displayMode != displayMode) {
            this.displayMode = displayMode;
            // refresh on the list's message queue rather than immediately
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Implemented by the screen and handed to the holders, which call it with a URL string.
     */
    public interface OnTagClickListener {
        void onTagClick(String url);
    }
}
