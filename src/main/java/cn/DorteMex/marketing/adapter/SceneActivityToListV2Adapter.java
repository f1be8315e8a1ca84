package cn.DorteMex.marketing.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.scene.PackContent;

import java.util.List;

import listener.PopupCouponClickListener;

/**
 * Coupon rows of the activity-to-list layer (v2). couponJumpSwitch is handed to every row.
 */
public class SceneActivityToListV2Adapter extends RecyclerView.Adapter<SceneActivityToListViewHolderV2> {

    private final Context context;
    private final boolean couponJumpSwitch;
    private final List<PackContent> packContents;
    private final PopupCouponClickListener onPopupCouponClickListener;

    public SceneActivityToListV2Adapter(Context context, boolean couponJumpSwitch, List<PackContent> packContents, PopupCouponClickListener onPopupCouponClickListener) {
        this.context = context;
        this.couponJumpSwitch = couponJumpSwitch;
        this.packContents = packContents;
        this.onPopupCouponClickListener = onPopupCouponClickListener;
    }

    @Override
    public int getItemCount() {
        return packContents != null ? packContents.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SceneActivityToListViewHolderV2 holder, int position) {
        if (position >= 0 && position < packContents.size()) {
            holder.setOnPopupCouponClickListener(onPopupCouponClickListener);
            holder.setCouponJumpSwitch(couponJumpSwitch);
            holder.bindData(packContents.get(position));
        }
    }

    @NonNull
    @Override
    public SceneActivityToListViewHolderV2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SceneActivityToListViewHolderV2(context, parent);
    }
}
