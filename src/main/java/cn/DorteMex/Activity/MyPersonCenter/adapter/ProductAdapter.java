/*
 * Shows one of several cached product lists in a two-column vlayout grid, keyed by a view type
 * that also picks the holder. Type 0 uses coupon holders with wide spacing; any other type uses
 * product holders with narrow padding and no gaps. updateProducts switches the active type and
 * reapplies spacing. It then either replaces that type's cached list or, when clearCache is set,
 * redraws whatever is already cached for that type. Counting and binding read the current type's
 * list through getProducts, which returns an empty list instead of null.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder.SPCouponListVH;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder.SPProductListVH;
import cn.DorteMex.util.DensityUtil2;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.dortemex.ui.R;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cached lists per view type, so switching back to a type already loaded can show its products
     * without new data.
     */
    private SparseArray<List<IntegralExchangeProduct>> productsByType;
    private Context context;
    private int viewType;
    private GridLayoutHelper layoutHelper;

    public ProductAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
        productsByType = new SparseArray<>();
    }

    @NonNull
    private List<IntegralExchangeProduct> getProducts(int type) {
        List<IntegralExchangeProduct> products = productsByType.get(type);
        if (products == null) {
            products = new ArrayList<>();
        }
        return products;
    }

    private void applyLayoutSpacing() {
        // Spacing needs the helper. If updateProducts runs before vlayout asks for a helper,
        // onCreateLayoutHelper applies the spacing after creating it.
        if (layoutHelper == null) {
            return;
        }
        // Type 0: 22dp left and right padding, 10dp top and bottom, 17dp between rows, and a
        // column gap equal to the side padding.
        if (viewType == 0) {
            int horizontalPadding = DensityUtil.dp2px(22.0F);
            layoutHelper.setPadding(
                    horizontalPadding,
                    DensityUtil2.dpToPxSystem(10.0F),
                    horizontalPadding,
                    DensityUtil2.dpToPxSystem(10.0F)
            );
            layoutHelper.setVGap(DensityUtil.dp2px(17.0F));
            layoutHelper.setHGap(horizontalPadding);
        } else {
            int horizontalPadding = DensityUtil.dp2px(4.0F);
            layoutHelper.setPadding(
                    horizontalPadding,
                    DensityUtil.dp2px(6.0F),
                    horizontalPadding,
                    DensityUtil.dp2px(6.0F)
            );
            // Other types: 4dp side padding and 6dp top and bottom, with no gap between cells.
            layoutHelper.setGap(0);
        }
    }

    /**
     * Drops every cached list, so getItemCount returns 0 until updateProducts stores a list again.
     */
    public void clear() {
        productsByType.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getProducts(viewType).size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares the active type, so one adapter never mixes coupon and product holders.
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        List<IntegralExchangeProduct> products = getProducts(viewType);
        // Guards binds that arrive after the active list has shrunk or changed type.
        if (position < 0 || position >= products.size()) {
            return;
        }
        if (holder instanceof SPCouponListVH) {
            ((SPCouponListVH) holder).bindData(products.get(position));
        } else if (holder instanceof SPProductListVH) {
            ((SPProductListVH) holder).bindData(products.get(position));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper is created once. Spacing must be applied after the helper is assigned,
        // because applyLayoutSpacing returns early while it is null.
        if (layoutHelper == null) {
            layoutHelper = new GridLayoutHelper(2);
            layoutHelper.setBgColor(ContextCompat.getColor(context, R.color.white));
            applyLayoutSpacing();
            // 自动填充空位, 只适用于非瀑布流布局
            layoutHelper.setAutoExpand(false);
        }
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            viewHolder = new SPCouponListVH(StringUtils.inflate(parent, cn.DorteMex.android.R.layout.item_shopping_permission_coupon_list, parent, false));
        } else {
            // Product holders here are built with true, whereas IntegralProductAdapter builds them
            // with false.
            viewHolder = new SPProductListVH(StringUtils.inflate(parent, cn.DorteMex.android.R.layout.item_shopping_permission_product_list, parent, false), true);
        }
        return viewHolder;
    }

    public boolean updateProducts(int newViewType,
                                  boolean clearCache,
                                  List<IntegralExchangeProduct> products) {
        // The type and spacing change before the cache check, so both branches show the new type's
        // layout.
        viewType = newViewType;
        applyLayoutSpacing();
        List<IntegralExchangeProduct> currentProducts = productsByType.get(newViewType);
        // With clearCache set, the incoming products are ignored and the cached list for the type
        // is shown. Example: type 1 holding 3 cached items returns true and shows 3 items. A type
        // with nothing cached returns false and shows none.
        if (clearCache) {
            notifyDataSetChanged();
            return currentProducts != null && !currentProducts.isEmpty();
        }
        // The existing list instance is reused and refilled. A null or empty product list stores
        // an empty list, and the method still returns true.
        if (currentProducts == null) {
            currentProducts = new ArrayList<>();
        }
        currentProducts.clear();
        if (products != null && !products.isEmpty()) {
            currentProducts.addAll(products);
        }
        productsByType.put(newViewType, currentProducts);
        notifyDataSetChanged();
        return true;
    }
}
