package cn.DorteMex.Activity.shoppingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.shoppingcar.bean.ThreeCouponBean;
import cn.DorteMex.Activity.shoppingcar.holder.CouponCartHolder;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupons of the cart coupon dialog, one CouponCartHolder row each.
 */
public class CouponCartAdapter extends RecyclerView.Adapter<CouponCartHolder> {

    private final LayoutInflater inflater;
    private List<ThreeCouponBean> data = new ArrayList<>();
    private CouponCartHolder.ClickListener clickListener;

    public CouponCartAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ThreeCouponBean> list) {
        // The caller's list is kept, not copied (the dialog refills the same list).
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setClickListener(CouponCartHolder.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CouponCartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CouponCartHolder(inflater.inflate(R.layout.item_coupon_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CouponCartHolder holder, int position) {
        holder.bind(data.get(position), position, clickListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
