/*
 * A vlayout delegate adapter that lists promotion goods in one linear section and shows a single
 * placeholder row when there are none. getItemCount and getItemViewType both treat a null or empty
 * list as one TYPE_EMPTY row. onCreateViewHolder inflates the empty or goods layout to match.
 * onBindViewHolder passes each item, its position and the click listener to the goods holder.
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
import cn.DorteMex.Activity.shoppingcar.holder.AddToOrderClickListener;
import cn.DorteMex.Activity.shoppingcar.holder.AddToOrderVH;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class AddToOrderAdapter extends BaseDelegateAdapter<PromotionGood> {

    private Context context;

    private LayoutInflater inflater;

    private AddToOrderClickListener clickListener;

    /**
     * View type codes: TYPE_EMPTY marks the placeholder row and TYPE_ITEM marks every goods row.
     */
    private static int TYPE_EMPTY = 0;
    private static int TYPE_ITEM = 1;
    private LinearLayoutHelper layoutHelper;

    public AddToOrderAdapter(Context context, AddToOrderClickListener clickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // Reports one row when there is nothing to show, so that the placeholder holder gets
        // created; zero items gives a count of 1 with the single position 0.
        return items == null || items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Once the list has items, every position is TYPE_ITEM, so the placeholder appears only
        // for a null or empty list.
        if(items == null || items.isEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Only goods holders are bound, so the placeholder row never reaches items.get, which
        // would fail on an empty list.
        if (viewHolder instanceof AddToOrderVH) {
            ((AddToOrderVH) viewHolder).bindData(items.get(i), i, clickListener);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper is built with a divider height of zero, and it is kept in a field as well as
        // returned.
        layoutHelper = new LinearLayoutHelper(0);
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new PromotionEmptyViewHolder(
                    inflater.inflate(R.layout.item_promotion_empty, viewGroup,
                            false));
        }
        return new AddToOrderVH(
                inflater.inflate(R.layout.item_add_to_order, viewGroup,
                        false));
    }


    /**
     * Holder for the placeholder row; it takes no data, since onBindViewHolder binds only goods
     * holders.
     */
    class PromotionEmptyViewHolder extends BaseViewHolder {
        public PromotionEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
