/*
 * Shows a list of StoreCoupon items, each in the same coupon layout, by passing the position, the
 * coupon and the shared action listener to CouponBannerViewHolder.bindData.
 */
package cn.DorteMex.Activity.beauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.beauty.viewholder.CouponBannerViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreCoupon;

import java.util.ArrayList;
import java.util.List;

public class CouponBannerAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<StoreCoupon> coupons;

    public CouponBannerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        coupons = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponBannerViewHolder couponBannerViewHolder = ((CouponBannerViewHolder) holder);
        // The listener is read at bind time, so rows bound before setListener is called receive a
        // null listener.
        couponBannerViewHolder.bindData(position, coupons.get(position), listener);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dialog_beauty_detail_coupon, parent, false);
        return new CouponBannerViewHolder(view);
    }

    CouponBannerViewHolder.CouponActionListener listener;


    public void setListener(CouponBannerViewHolder.CouponActionListener listener) {
        this.listener = listener;
    }

    /**
     * A null list counts as empty. New coupons are appended to any already held rather than
     * replacing them. No notify call is made here, so the adapter has to be notified elsewhere
     * before the new rows appear.
     */
    public void setData(List<StoreCoupon> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        this.coupons.addAll(data);
    }
}
