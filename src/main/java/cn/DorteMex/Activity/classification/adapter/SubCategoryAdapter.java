/*
 * Shows a flat list of SubCategories with a single view type, binding each one with the tag-click
 * listener type declared by CategoriesAdapter and tagging each item view with tracking info and
 * jump URLs.
 */
package cn.DorteMex.Activity.classification.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.classification.entity.SubCategories;
import cn.DorteMex.Activity.classification.list.SubCategoryViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.SimpleListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter extends SimpleListAdapter<SubCategories> {


    /**
     * Null until setListener is called; holders receive whatever value is set at bind time, so it
     * should be set before rows bind.
     */
    private CategoriesAdapter.OnTagClickListener listener;


    public SubCategoryAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void addData(List<SubCategories> datas) {
        // Only delegates to the superclass.
        super.addData(datas);
    }

    @Override
    public int getDataCount() {
        return data.size();
    }


    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SubCategoryViewHolder) {
            ((SubCategoryViewHolder) holder).bind(data.get(position), listener);
            List<String> item = new ArrayList<>();
            List<String> rank = new ArrayList<>();
            // The loop covers the whole data set rather than only this position, so with three
            // entries every item view is tagged with two three-element lists in data order.
            for (int i = 0; i < data.size(); i++) {
                item.add(data.get(i).getTrackRightItemInfo()+"");
                rank.add(data.get(i).getJumpUrl()+"");
            }
            holder.itemView.setTag(R.id.item_key, item);
            holder.itemView.setTag(R.id.rank_key, rank);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout because getItemType always returns 0.
        return new SubCategoryViewHolder(StringUtils.inflateView(parent, R.layout.item_products_header_list, parent, false));
    }


    public void setListener(CategoriesAdapter.OnTagClickListener listener) {
        this.listener = listener;
    }

}
