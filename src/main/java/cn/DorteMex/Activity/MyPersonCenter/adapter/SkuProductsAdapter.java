/*
 * Lists SkuProducts with a single row type: every position reports type 0, which
 * createItemViewHolder turns into a TYQGoodViewHolder, and bindListItem hands that holder the item
 * at the same position of data. The base adapter's load-more footer is switched off in the
 * constructor.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.TYQGoodViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.SkuProducts;
import cn.DorteMex.view.adapter.BaseRecyclerAdapter2;
import cn.DorteMex.view.adapter.LoadMoreListener;

public class SkuProductsAdapter extends BaseRecyclerAdapter2<SkuProducts> {

    public SkuProductsAdapter(Activity mActivity, LoadMoreListener listener) {
        super(mActivity, listener);
        //不需要 加载更多的 footer
        setFooterEnabled(false);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            holder = new TYQGoodViewHolder(parent);
        }
        return holder;
    }

    @Override
    public void bindListItem(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TYQGoodViewHolder){
            ((TYQGoodViewHolder) holder).bindDataandListener(data.get(position));
        }
    }

    @Override
    public int getDataCount() {
        return data.size();
    }

    @Override
    public int getItemType(int position) {
        // Single type 0, matching the check in createItemViewHolder.
        return 0;
    }
}
