/*
 * Fills the products area with alternating placeholder rows while data loads. Even positions get a
 * title skeleton and odd positions a content skeleton, each inflated from its own layout. Nothing
 * is bound, so only the size of the inherited data list matters.
 */
package cn.DorteMex.Activity.classification.preload.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.android.R;
import cn.DorteMex.Activity.classification.preload.holder.ProductsContextPreloadHolder;
import cn.DorteMex.Activity.classification.preload.holder.ProductsTitlePreloadHolder;
import cn.DorteMex.view.adapter.SimpleListAdapter;

public class ProductsPreloadAdapter extends SimpleListAdapter {

    private final int contextViewType = 1;
    private final int titleViewType = 2;

    public ProductsPreloadAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getDataCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the content type falls through to the title layout.
        if (viewType == contextViewType) {
            View itemView = StringUtils.inflateView(parent, R.layout.item_products_context_preload, parent, false);
            return new ProductsContextPreloadHolder(itemView);
        } else {
            View itemView = StringUtils.inflateView(parent, R.layout.item_products_title_preload, parent, false);
            return new ProductsTitlePreloadHolder(itemView);
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemType(int position) {
        // Parity picks the type: position 0 is a title, 1 is content, 2 is a title, and so on. The
        // list therefore always opens with a title row, and an odd count ends on content.
        return (position & 1) == 1 ? contextViewType : titleViewType;
    }
}
