/*
 * Lists search guide products in one linear section whose container view gets a guide background.
 * Each product's item show type picks the row layout. Types 1004, 1005 and 1006 (constants from
 * ResultListAdapter) inflate three guide layouts, and any other type gets an empty View. Binding
 * passes the action listener, the position, the highlight flag and the car model from setCarModel
 * to the holder, then tags the row with the product's pid/vid string. setHighlighted rebinds every
 * row; setCarModel does not.
 */
package cn.DorteMex.Activity.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.search.holder.ProductCommentViewHolder;
import cn.DorteMex.Activity.search.holder.ProductGuideViewHolder;
import cn.DorteMex.Activity.search.holder.ProductGuideViewHolder2;
import cn.DorteMex.Activity.search.holder.ResultDataViewHolder;
import cn.DorteMex.Activity.search.holder.SearchGuideCommentHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.view.adapter.DataDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;

import java.util.List;

public class ResultGuideAdapter extends DataDelegateAdapter<Product> {

    private PriviRaDetailModel carModel;
    private ResultDataViewHolder.OnProductActionListener holderCallback;
    private BaseLayoutHelper.LayoutViewBindListener layoutBindListener;
    /**
     * Passed to every bound holder. It changes only through setHighlighted, which rebinds all
     * rows.
     */
    private boolean highlighted = false;

    public ResultGuideAdapter(ResultDataViewHolder.OnProductActionListener holderCallback) {
        this.holderCallback = holderCallback;
    }

    @Override
    public void addData(List<Product> data) {
        super.addData(data);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The product's own show type selects the holder in onCreateViewHolder; for example, 1005
        // gives a ProductCommentViewHolder.
        return data.get(position).getItemShowType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Product product = data.get(position);
        // Holders that are not ProductGuideViewHolder instances, such as the empty fallback
        // holder, receive no data and no tag.
        if (holder instanceof ProductGuideViewHolder) {

            ProductGuideViewHolder holder1 = (ProductGuideViewHolder) holder;
            holder1.setActionListener(holderCallback);
            holder1.bind(product, position, highlighted, carModel);
            holder.itemView.setTag(R.id.item_key, "" + product.getPidVidStr());
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new helper and a new listener are built on every call, unlike the grid helper that the
        // result list adapters cache.
        BindableLinearLayoutHelper linearLayoutHelper = new BindableLinearLayoutHelper();
        layoutBindListener = new BaseLayoutHelper.LayoutViewBindListener() {
            @Override
            public void onBind(View view, BaseLayoutHelper helper) {
                String sb = "onBind :" + Thread.currentThread();
                // the container background is applied only once per layout view
                if (view.getTag(R.id.float_id_l) == null) {
                    String sb1 = "onResourceReady :" + Thread.currentThread().toString();
                    view.setBackgroundResource(R.drawable.bg_goods_guide_container);
                    view.setTag(R.id.float_id_l, "TuHuSearchLayoutHelper");
                }
            }
        };
        // The same listener is registered for both bind hooks, so onBind can run more than once
        // for one container; the float_id_l tag check absorbs the repeats.
        linearLayoutHelper.setBindListener(layoutBindListener);
        linearLayoutHelper.setLayoutViewBindListener(layoutBindListener);
        return linearLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ResultListAdapter.VIEW_TYPE_RESERVED_1004) {
            return new ProductGuideViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_goods_guide_a_item, parent, false));
        } else if (viewType == ResultListAdapter.VIEW_TYPE_RESERVED_1005) {
            return new ProductCommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_goods_guide_b_item, parent, false));
        } else if (viewType == ResultListAdapter.VIEW_TYPE_RESERVED_1006) {
            return new SearchGuideCommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_goods_guide_c_item, parent, false));
        } else {
            // Show types without a case get a bare View, so the row still has a holder.
            return new BaseViewHolder(new View(parent.getContext()));
        }
    }


    /**
     * True when the product list has no entries.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Stored without notifying, so the car model reaches holders only on their next bind.
     */
    public void setCarModel(PriviRaDetailModel carModel) {
        this.carModel = carModel;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        this.notifyDataSetChanged();
    }
}
