/*
 * Lists promotion goods as add-to-order rows in a vlayout linear section, or as a single
 * empty-state row when there is no data. getItemCount and getItemViewType run the same
 * null-or-empty check, so a count of one and the empty type always come together, and
 * onCreateViewHolder inflates the matching layout. Only add-to-order rows are bound, each with its
 * item, its position and the click callback.
 */
package cn.DorteMex.Activity.shoppingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.shoppingcar.bean.PromotionGood;
import cn.DorteMex.Activity.shoppingcar.holder.AddToOrderVH;
import cn.DorteMex.Activity.shoppingcar.holder.PromotionGoodClickListener;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.DataDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.List;

public class PromotionGoodsAdapter extends DataDelegateAdapter<PromotionGood> {

    private Context context;
    private LayoutInflater inflater;
    private LinearLayoutHelper layoutHelper;
    private PromotionGoodClickListener callback;

    private static int emptyViewType = 0;
    private static int itemViewType = 1;

    public PromotionGoodsAdapter(Context context, PromotionGoodClickListener callback) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than emptyViewType gets an add-to-order row.
        if (viewType == emptyViewType) {
            return new EmptyViewHolder(inflater.inflate(R.layout.item_promotion_empty, parent, false));
        } else {
            return new AddToOrderVH(inflater.inflate(R.layout.item_add_to_order, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty-state holder has nothing to bind, so only AddToOrderVH rows read from data.
        if (holder instanceof AddToOrderVH) {
            ((AddToOrderVH) holder).bindData(data.get(position), position, callback);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Each call builds a fresh helper and keeps only the latest one in layoutHelper.
        layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Reports one row for null or empty data so the empty-state view still takes a place in
        // the list.
        if (data == null || data.isEmpty()) return 1;
        else return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (data == null || data.isEmpty()) return emptyViewType;
        else return itemViewType;
    }

    class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
