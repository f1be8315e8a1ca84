package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.search.holder.ResultDataViewHolder;
import cn.DorteMex.Activity.search.holder.SearchResultBaseViewHolder;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.view.adapter.LoadMoreListener;

/**
 * The goods list of a flagship store: one search-result row per product (the same row as the
 * search result list), or a full-width empty row (type 9999) while the store has no goods.
 */
public class FlagshipListAdapter extends BaseFootViewAdapter<Product> {

    public static final int VIEW_TYPE_GOODS = 0;
    public static final int VIEW_TYPE_EMPTY = 9999;

    private final SearchResultBaseViewHolder.SearchResultItemListener itemListener;

    public FlagshipListAdapter(Activity context, LoadMoreListener loadMoreListener,
                               SearchResultBaseViewHolder.SearchResultItemListener itemListener) {
        super(context, loadMoreListener);
        this.itemListener = itemListener;
    }

    @Override
    public int getNewItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getNewItemViewType(int position) {
        return data.get(position) == null ? VIEW_TYPE_EMPTY : VIEW_TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            return new BaseViewHolder(new View(parent.getContext()));
        }
        return new ResultDataViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(cn.DorteMex.android.R.layout.search_goods_list_item, parent, false), viewType);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ResultDataViewHolder) {
            ResultDataViewHolder productHolder = (ResultDataViewHolder) holder;
            productHolder.setListener(itemListener);
            productHolder.bindData(data.get(position), position, false, false);
        }
    }
}
