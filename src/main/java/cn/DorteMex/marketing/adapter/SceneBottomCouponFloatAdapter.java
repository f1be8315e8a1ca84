/*
 * Supplies PackContent coupons to a RecyclerView as SceneBottomCouponFloatViewHolder rows. Before
 * each bind it gives the holder the shared click listener and a short-style flag. The adapter
 * keeps the list it was given, so changes to that list appear after a notify call.
 */
package cn.DorteMex.marketing.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.scene.PackContent;

import java.util.List;

import listener.PopupCouponClickListener;

/**
 * 底部浮窗券样式Adapter
 */
public class SceneBottomCouponFloatAdapter extends RecyclerView.Adapter<SceneBottomCouponFloatViewHolder> {

    private final List<PackContent> popupCouponInfoList;
    private final Context context;
    private PopupCouponClickListener onPopupCouponClickListener;

    public SceneBottomCouponFloatAdapter(Context context,
                                         List<PackContent> popupCouponInfoList,
                                         PopupCouponClickListener onPopupCouponClickListener) {
        this.context = context;
        this.popupCouponInfoList = popupCouponInfoList;
        this.onPopupCouponClickListener = onPopupCouponClickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setOnPopupCouponClickListener(PopupCouponClickListener onPopupCouponClickListener) {
        this.onPopupCouponClickListener = onPopupCouponClickListener;
        // Holders only receive the listener in onBindViewHolder, so every row is rebound to pass
        // the new one on.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return this.popupCouponInfoList != null ? this.popupCouponInfoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SceneBottomCouponFloatViewHolder holder, int position) {
        // With a null list, getItemCount returns 0, so this bind is never reached.
        if (position >= 0 && position < popupCouponInfoList.size()) {
            PackContent bean = popupCouponInfoList.get(position);
            holder.setOnPopupCouponClickListener(onPopupCouponClickListener);
            // Short style applies whenever there is more than one coupon. With 2 coupons, both
            // rows are narrow; with 1, the row fills the width.
            holder.setShortStyle(getItemCount() > 1);
            holder.bindData(bean);
        }
    }

    @NonNull
    @Override
    public SceneBottomCouponFloatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SceneBottomCouponFloatViewHolder(context, parent);
    }
}
