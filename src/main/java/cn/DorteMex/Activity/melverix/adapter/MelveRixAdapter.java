/*
 * RecyclerView adapter for the product list, which optionally puts a header row at position 0 and
 * can add a footer row. The header shows coupons and part tabs, and each product row is bound from
 * the base class's data list. setCouponList and setPartList store the header data, raise the
 * notifyHead flag and refresh the whole list. The header holder is rebound only while that flag is
 * up, and the flag drops after one bind. The adapter also serves as the header's tab callback, so
 * the tab the user picks survives later header rebinds.
 */
package cn.DorteMex.Activity.melverix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.melverix.entity.MelveRixProductItem;
import cn.DorteMex.Activity.melverix.entity.ProductPart;
import cn.DorteMex.Activity.melverix.viewholder.MelveRixHeadViewHolder;
import cn.DorteMex.Activity.melverix.viewholder.MelveRixItemViewHolder;
import cn.DorteMex.Activity.melverix.viewholder.OnMelveRixItemListener;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import app.callback7.OneStringCallback;

public class MelveRixAdapter extends BaseFootViewAdapter<MelveRixProductItem> implements
        OneStringCallback {

    /**
     * Row types for the header and for products; 9999 is taken for the footer in
     * onCreateViewHolder.
     */
    private final int TYPE_HEAD = 1;
    private final int TYPE_ITEM = 2;

    private LayoutInflater layoutInflater;
    private OnMelveRixItemListener headClickListener;
    private List<CouponBean> couponList;
    private List<ProductPart> partList;
    /**
     * When false, binding the header row does nothing, so scrolling does not redraw its coupons
     * and tabs; every setter and clear sets it back to true.
     */
    private boolean notifyHead = true;
    private String checkedTab;
    /**
     * While true, every product row sits one position lower than its data index.
     */
    private boolean isAddHead = true;

    public MelveRixAdapter(Activity activity,
            LoadMoreListener mOnLoadMoreListener,
            OnMelveRixItemListener headClickListener) {
        super(activity, mOnLoadMoreListener);
        this.headClickListener = headClickListener;
        layoutInflater = LayoutInflater.from(activity);
        // The footer starts turned off and stays that way unless setEnabledFoot is called again
        // elsewhere.
        setEnabledFoot(false);
    }

    @Override
    public void clear() {
        // Only the coupons are dropped here; partList and checkedTab stay for the next header
        // bind.
        notifyHead = true;
        couponList = null;
        super.clear();
    }

    @Override
    public int getNewItemCount() {
        int count = data == null ? 0 : data.size();
        // For example, 5 products with the header on give 6 rows, and no data gives 1 row, the
        // header alone.
        return isAddHead ? count + 1 : count;
    }

    @Override
    public int getNewItemViewType(int position) {
        if (isAddHead && position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void getOneString(String tab) {
        // Called back by the header holder when the user picks a tab, so the next header rebind
        // shows that tab again.
        this.checkedTab = tab;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 9999: footer view type
        if (viewType == 9999) {
            // The footer gets the same listener as the header and product rows, which it uses to
            // open the full product list.
            return new GlassFooterViewHolder(parent, headClickListener);
        } else {
            return onNewCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A header that is rebound while notifyHead is false keeps whatever it showed before.
        if (holder instanceof MelveRixHeadViewHolder && notifyHead) {
            MelveRixHeadViewHolder melveRixHeadViewHolder = (MelveRixHeadViewHolder) holder;
            melveRixHeadViewHolder.bindCouponData(couponList);
            melveRixHeadViewHolder.bindPartsData(partList, checkedTab, this);
            notifyHead = false;
        }

        if (holder instanceof MelveRixItemViewHolder) {
            if (isAddHead) {
                // Removes the header offset: adapter position 3 maps to data index 2.
                position--;
            }
            // Positions outside the data, such as one left over from before a shrink, bind
            // nothing.
            if (position >= 0 && position < data.size()) {
                MelveRixItemViewHolder melveRixItemViewHolder = (MelveRixItemViewHolder) holder;
                melveRixItemViewHolder.bindData(data.get(position), position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new MelveRixHeadViewHolder(
                    layoutInflater.inflate(R.layout.include_glass_layout_buy_progress_car_service, parent, false),
                    headClickListener);
        } else {
            return new MelveRixItemViewHolder(
                    layoutInflater.inflate(R.layout.item_buy_progress_auto_glass_list, parent, false), headClickListener);
        }
    }

    public void setCouponList(List<CouponBean> couponList) {
        notifyHead = true;
        this.couponList = couponList;
        // A full refresh is used, so the header row gets bound again with the new coupons.
        notifyDataSetChanged();
    }

    public String setPartList(List<ProductPart> partList) {
        //取选中的产品部位key，没有选中的则取第一个
        String productPartKey = "";
        // A null or empty list leaves the key empty, yet the header is still flagged and
        // refreshed.
        if (partList != null && !partList.isEmpty()) {
            for (int i = 0; i < partList.size(); i++) {
                ProductPart part = partList.get(i);
                if (part != null && part.isSelected()) {
                    productPartKey = part.getKey();
                    break;
                }
            }
            if (TextUtils.isEmpty(productPartKey)) {
                // For example, with parts A and B where only B is selected, the key is B's; with
                // nothing selected, it is A's.
                productPartKey = partList.get(0).getKey();
            }
        }
        checkedTab = productPartKey;
        notifyHead = true;
        this.partList = partList;
        notifyDataSetChanged();
        // The chosen key is also given back to the caller, and it matches the tab the header will
        // show.
        return checkedTab;
    }

    public class GlassFooterViewHolder extends BaseViewHolder {

        public GlassFooterViewHolder(ViewGroup parent, OnMelveRixItemListener headClickListener) {
            super( ViewInflateUtil.inflateView(parent, R.layout.include_layout_buy_progress_footer_glass, parent, false));
            // The click calls showAllProduct only when a listener was given, but it is reported to
            // Sensors analytics in every case.
            itemView.setOnClickListener(v -> {
                if (headClickListener != null) {
                    headClickListener.showAllProduct();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
