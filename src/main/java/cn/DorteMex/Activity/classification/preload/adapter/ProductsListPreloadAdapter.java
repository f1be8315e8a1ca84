/*
 * Shows placeholder rows for the products list while real data loads. Every position uses one view
 * type, inflates item_products_list_preload and gets a PreloadPlaceholderHolder. Binding does
 * nothing, so only the number of entries in the inherited data list matters.
 */
package cn.DorteMex.Activity.classification.preload.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.android.R;
import cn.DorteMex.Activity.classification.preload.holder.PreloadPlaceholderHolder;
import cn.DorteMex.view.adapter.SimpleListAdapter;

public class ProductsListPreloadAdapter extends SimpleListAdapter {

    private final int viewType = 1;

    public ProductsListPreloadAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getDataCount() {
        // The placeholder count follows the inherited data list, so its size sets how many
        // skeleton rows appear.
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = StringUtils.inflateView(parent, R.layout.item_products_list_preload, parent, false);
        return new PreloadPlaceholderHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemType(int position) {
        return viewType;
    }
}
