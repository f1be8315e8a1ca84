/*
 * Lists exchange products through the shared list adapter with its footer turned off. It picks a
 * coupon-style holder for view type 0 and a product-style holder for every other type. Item types
 * come from each product's type string. When the RecyclerView uses a grid, positions whose view
 * type is 9999 take the full row width and all others take one column.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder.SPCouponListVH;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder.SPProductListVH;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseListAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import java.util.List;

public class IntegralProductAdapter extends BaseListAdapter<IntegralExchangeProduct> {

    public IntegralProductAdapter(Activity activity, LoadMoreListener loadMoreListener) {
        super(activity, loadMoreListener);
        setFooterEnabled(false);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position, @NonNull List payloads) {
        // Positions outside the data list are skipped, so a position that does not map to a
        // product binds nothing.
        if (position < 0 || position >= getDataCount()) {
            return;
        }
        if (holder instanceof SPCouponListVH) {
            ((SPCouponListVH) holder).bindData(data.get(position));
        } else if (holder instanceof SPProductListVH) {
            ((SPProductListVH) holder).bindData(data.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type 1 ("luck") and type 2 (a null item or any other type string) both get the
        // product-style holder. Only "divinity" gets the coupon-style one.
        if (viewType == 0) {
            viewHolder = new SPCouponListVH(StringUtils.inflate(parent, R.layout.item_shopping_permission_coupon_list, parent, false));
        } else {
            viewHolder = new SPProductListVH(StringUtils.inflate(parent, R.layout.item_shopping_permission_product_list, parent, false), false);
        }
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is installed only for a grid manager; other layout managers are left as
        // they are.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The layout manager is read again on each call, and its current span count is
                    // used for full-width rows. With 2 spans, a 9999 row takes 2 and a product
                    // takes 1.
                    return IntegralProductAdapter.this.getItemViewType(position) == 9999 ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getDataCount() {
        // A null data list counts as zero items instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemType(int position) {
        // TextUtils.equals treats two nulls as equal and a null against a string as unequal, so a
        // product with a null type falls to 2.
        IntegralExchangeProduct item = getItem(position);
        if (item != null) {
            if (TextUtils.equals(item.getType(), "divinity")) {
                return 0;
            } else if (TextUtils.equals(item.getType(), "luck")) {
                return 1;
            }
        }
        return 2;
    }
}
