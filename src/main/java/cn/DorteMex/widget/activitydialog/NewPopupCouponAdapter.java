/*
 * Lists popup coupons in a RecyclerView with one view type. Each row inflates
 * view_holder_popup_coupon_new into a PopupCouponNewViewHolder. Binding hands that holder the
 * shared click listener and its coupon, and the holder's use button handles the click.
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

public class NewPopupCouponAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PopupCouponInfo> coupons;
    private CouponClickListener listener;

    public NewPopupCouponAdapter(Context context, List<PopupCouponInfo> coupons, CouponClickListener listener) {
        this.context = context;
        this.coupons = coupons;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound and onBindViewHolder never reads
        // the list's size.
        return coupons != null ? coupons.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PopupCouponNewViewHolder && position >= 0 && position < coupons.size()) {
            final PopupCouponInfo coupon = coupons.get(position);
            PopupCouponNewViewHolder viewHolder = (PopupCouponNewViewHolder) holder;
            // Set on every bind because holders are reused across rows.
            viewHolder.setListener(this.listener);
            viewHolder.bindData(coupon);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PopupCouponNewViewHolder(context, LayoutInflater.from(context)
                .inflate(R.layout.view_holder_popup_coupon_new, parent, false));
    }


}
