/*
 * Shows one tab's products at a time in a two-column vlayout grid, keeping a separate list for
 * each tab in a SparseArray keyed by tab number. switchTab either redisplays the cached list or
 * refills it with new data, then refreshes the section. The current tab also serves as the view
 * type, so tab 0 renders coupon holders and any other tab renders product holders. The grid helper
 * is created lazily in onCreateLayoutHelper, and once it exists its padding and gaps are set again
 * for the current tab on every tab switch.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder.SPCouponListVH;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder.SPProductListVH;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberTaskSPProductAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private GridLayoutHelper gridHelper;
    private Context context;
    private int currentTab;

    /**
     * Per-tab product lists; a tab has no entry until switchTab stores one for it.
     */
    private SparseArray<List<IntegralExchangeProduct>> productsByTab;

    public MemberTaskSPProductAdapter(Context context, int currentTab) {
        this.context = context;
        this.currentTab = currentTab;
        productsByTab = new SparseArray<>();
    }
    @NonNull
    private List<IntegralExchangeProduct> getProductsForTab(int tab) {
        List<IntegralExchangeProduct> list = productsByTab.get(tab);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 切换tab，needMove 为 true 时只使用已缓存的数据
     *
     * @param tab 当前tab
     */
    public boolean switchTab(int tab, boolean needMove, List<IntegralExchangeProduct> newData) {
        // currentTab must be set before applyGridSpacing, because the spacing is chosen from it.
        currentTab = tab;
        applyGridSpacing();
        List<IntegralExchangeProduct> list = productsByTab.get(tab);
        // Shows only what is cached and ignores newData; it returns false when the tab was never
        // loaded or its list is empty.
        if (needMove) {
            notifyDataSetChanged();
            return list != null && !list.isEmpty();
        }
        if (null == list) {
            list = new ArrayList<>();
        }
        // The cached list is cleared and refilled in place; null or empty newData leaves the tab
        // cached as an empty list, and the method still returns true.
        list.clear();
        if (newData != null && !newData.isEmpty()) {
            list.addAll(newData);
        }
        productsByTab.put(tab, list);
        notifyDataSetChanged();
        return true;
    }

    public void clear() {
        // Drops every tab's cache, so the current tab shows zero rows until switchTab stores data
        // again.
        productsByTab.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getProductsForTab(currentTab).size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the tab number as its type, so switching from tab 0 to tab 1 makes
        // RecyclerView create product holders instead of reusing coupon holders.
        return currentTab;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Tab 0 uses the coupon layout; every other tab uses the product holder with its flag set
        // to true.
        if (viewType == 0) {
            holder = new SPCouponListVH(ApiHelper.inflate(parent, R.layout.item_shopping_permission_coupon_list, parent, false));
        } else {
            holder = new SPProductListVH(ApiHelper.inflate(parent, R.layout.item_shopping_permission_product_list, parent, false), true);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        List<IntegralExchangeProduct> list = getProductsForTab(currentTab);
        // Guards against a position outside the current tab's list, for example a bind that
        // arrives after the list has been refilled with fewer items.
        if (position < 0 || position >= list.size()) {
            return;
        }
        if (holder instanceof SPCouponListVH) {
            ((SPCouponListVH) holder).bindData(list.get(position));
        } else if (holder instanceof SPProductListVH) {
            ((SPProductListVH) holder).bindData(list.get(position));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        if (gridHelper == null) {
            // Two columns; created once, and the same helper is returned on every later call.
            gridHelper = new GridLayoutHelper(2, -1, -1, -1);
            gridHelper.setBgColor(ContextCompat.getColor(context, R.color.white));
            // Needed here because any switchTab calls made before this point skipped the spacing
            // while gridHelper was still null.
            applyGridSpacing();
            gridHelper.setAutoExpand(false);
        }
        return gridHelper;
    }

    private void applyGridSpacing() {
        if (gridHelper == null) {
            return;
        }
        // For tab 0, the coupon grid gets 22dp side padding and a 22dp horizontal gap, with 10dp
        // top and bottom padding and 17dp between rows.
        if (currentTab == 0) {
            // 优惠券列表
            int hPadding = DensityUtil.dp2px(22.0F);
            int vPadding = DensityUtils.dp2px(10.0F);
            gridHelper.setPadding(hPadding, vPadding, hPadding, vPadding);
            gridHelper.setVGap(DensityUtil.dp2px(17.0F));
            gridHelper.setHGap(hPadding);
        } else {
            // Other tabs get 4dp side padding and 6dp top and bottom padding.
            int position = DensityUtil.dp2px(4.0F);
            gridHelper.setPadding(position, DensityUtil.dp2px(6.0F), position, DensityUtil.dp2px(6.0F));

            // Resets both gaps to zero, so switching away from tab 0 doesn't keep its 17dp and
            // 22dp gaps.
            gridHelper.setGap(0);
        }
    }
}
