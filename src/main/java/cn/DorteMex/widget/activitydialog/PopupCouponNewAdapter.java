/*
 * Shows popup coupon entries in a RecyclerView. Each row is inflated from one holder layout, then
 * given the shared click listener and its coupon. The constructor stores the list without copying
 * it, so every count and bind reads that same list.
 */
package cn.DorteMex.widget.activitydialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.popup.PopupCouponInfo;
import cn.DorteMex.widget.pop.CouponClickListener;

import com.core.android.R;

import java.util.List;

public class PopupCouponNewAdapter extends RecyclerView.Adapter {

    private Context context;
    private CouponClickListener clickListener;
    private List<PopupCouponInfo> coupons;

    public PopupCouponNewAdapter(Context context, List<PopupCouponInfo> list, CouponClickListener clickListener) {
        this.context = context;
        this.coupons = list;
        this.clickListener = clickListener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows to bind.
        return this.coupons != null ? coupons.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The bounds check skips rows whose position no longer fits, e.g. position 3 when the list
        // holds 3 coupons.
        if (viewHolder instanceof PopupCouponNewViewHolder && i >= 0 && i < coupons.size()) {
            PopupCouponInfo couponInfo = coupons.get(i);
            // 设置监听
            ((PopupCouponNewViewHolder) viewHolder).setListener(clickListener);
            // 绑定数据
            ((PopupCouponNewViewHolder) viewHolder).bindData(couponInfo);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the layout's size params while
        // leaving RecyclerView to attach the row.
        return new PopupCouponNewViewHolder(context, LayoutInflater.from(context).inflate(R.layout.view_holder_popup_coupon_new, viewGroup, false));
    }
}
