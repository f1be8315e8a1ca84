/*
 * Lists exchangeable products inside a footer-capable base adapter, with the footer turned off,
 * and picks a coupon-style or product-style holder from each item's type string. The inherited
 * data list drives the item count, the view types and the binding. Items typed "divinity" get the
 * coupon layout and items typed "luck" get the product layout. Any other item, or a null one, gets
 * type 2, which onNewCreateViewHolder also renders with the product holder. When the list is
 * attached to a grid, the span lookup gives type 9999 a full row and one span to every other type.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder.SPCouponListVH;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder.SPProductListVH;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.DataLoaderInterface;

import java.util.List;

public class MemberShoppingListAdapter extends BaseFootViewAdapter<IntegralExchangeProduct>{
    /**
     * 优惠券
     */
    private static final int TYPE_COUPON_LIST = 0;
    /**
     * 商品
     */
    private static final int TYPE_PRODUCT_LIST = 1;


    /**
     * Turns off the base adapter's footer for this list.
     */
    public MemberShoppingListAdapter(Activity activity, DataLoaderInterface dataLoaderInterface) {
        super(activity, dataLoaderInterface);
        setEnabledFoot(false);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types 1 and 2 both fall through to the product holder; its second argument is false
        // here, while MemberTaskSPProductAdapter passes true.
        if (viewType == TYPE_COUPON_LIST) {
            holder = new SPCouponListVH(ApiHelper.inflate(parent, R.layout.item_shopping_permission_coupon_list, parent, false));
        } else {
            holder = new SPProductListVH(ApiHelper.inflate(parent, R.layout.item_shopping_permission_product_list, parent, false), false);
        }
        return holder;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List list) {
        // Positions outside the data rows bind nothing, so a position equal to or beyond the data
        // size is ignored rather than indexing past the list.
        if (position < 0 || position >= getNewItemCount()) {
            return;
        }
        if (viewHolder instanceof SPCouponListVH) {
            ((SPCouponListVH) viewHolder).bindData(data.get(position));
        } else if (viewHolder instanceof SPProductListVH) {
            ((SPProductListVH) viewHolder).bindData(data.get(position));
        }
    }

    @Override
    public int getNewItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getNewItemViewType(int position) {
        IntegralExchangeProduct item = data.get(position);
        if (item != null) {
            if (TextUtils.equals(item.getType(), "divinity")) {
                return TYPE_COUPON_LIST;
            } else if (TextUtils.equals(item.getType(), "luck")) {
                return TYPE_PRODUCT_LIST;
            }
        }
        // Fallback for a null item or an unrecognised type string; it is drawn with the product
        // holder.
        return 2;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is set only if a GridLayoutManager is already attached at this moment;
        // any other layout manager is left as it is.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 类型 9999 的条目占满一行
                    if (getItemViewType(position) == 9999) {
                        // The full row equals the grid's span count, so in a 2-span grid a
                        // type-9999 row takes 2 spans and every other row takes 1.
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }
}
