/*
 * Binds a single-layout coupon list in which every row is a version-two holder. Before each entry
 * is bound, the holder receives the shared click listener and the pick flag. The pick flag is
 * fixed at construction, while the listener can be replaced later.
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

public class SceneCouponVer2Adapter extends RecyclerView.Adapter<SceneCouponVer2ViewHolder> {

    private final Context context;
    /**
     * Passed to every holder; when true, holders hide their use button.
     */
    private final boolean isActionPick;
    private final List<PackContent> popupCouponInfoList;
    private PopupCouponClickListener onPopupCouponClickListener;

    public SceneCouponVer2Adapter(Context context, boolean isActionPick, List<PackContent> popupCouponInfoList, PopupCouponClickListener onPopupCouponClickListener) {
        this.context = context;
        this.isActionPick = isActionPick;
        this.popupCouponInfoList = popupCouponInfoList;
        this.onPopupCouponClickListener = onPopupCouponClickListener;
    }

    @Override
    public int getItemCount() {
        return popupCouponInfoList != null ? popupCouponInfoList.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setOnPopupCouponClickListener(PopupCouponClickListener onPopupCouponClickListener) {
        this.onPopupCouponClickListener = onPopupCouponClickListener;
        // Redrawing all rows is what gets the new listener into holders already on screen, because
        // each holder only receives it in onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SceneCouponVer2ViewHolder holder, int position) {
        // For an out-of-range position the holder keeps showing whatever it bound last.
        if (position >= 0 && position < popupCouponInfoList.size()) {
            PackContent data = popupCouponInfoList.get(position);
            holder.setOnPopupCouponClickListener(onPopupCouponClickListener);
            holder.setActionPick(isActionPick);
            holder.bindData(data);
        }
    }

    @NonNull
    @Override
    public SceneCouponVer2ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SceneCouponVer2ViewHolder(context, parent);
    }
}
