/*
 * Shows SkuProducts rows through BaseFootViewAdapter's onNew* hooks with a single view type, 0.
 * The constructor calls setEnabledFoot(false).
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.TYQGoodViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.SkuProducts;
import cn.DorteMex.view.adapter.DataLoaderInterface;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;

public class YUQGoodsAdapter extends BaseFootViewAdapter<SkuProducts> {

    public YUQGoodsAdapter(Activity context, DataLoaderInterface mDataLoader) {
        super(context, mDataLoader);
        this.setEnabledFoot(false);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the only value getNewItemViewType returns, so data rows never reach the null
        // branch.
        return viewType == 0 ? new TYQGoodViewHolder(parent) : null;
    }

    @Override
    public int getNewItemCount() {
        return data.size();

    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TYQGoodViewHolder) {
            // Each bind sets both the product data and the row's listeners.
            SkuProducts goods = data.get(position);
            ((TYQGoodViewHolder) holder).bindDataandListener(goods);
        }
    }

    @Override
    public int getNewItemViewType(int position) {
        return 0;
    }

}
