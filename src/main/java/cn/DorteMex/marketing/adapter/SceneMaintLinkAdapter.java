/*
 * Feeds a list of PackContent coupon entries into a RecyclerView, creating one
 * SceneMaintLinkViewHolder per row and binding each entry together with a shared click listener.
 * The list is held by reference, so the rows show whatever the caller's list holds, and the
 * listener reaches each holder only at bind time.
 */
package cn.DorteMex.marketing.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.scene.PackContent;

import java.util.List;

import listener.PopupCouponClickListener;

public class SceneMaintLinkAdapter extends RecyclerView.Adapter<SceneMaintLinkViewHolder> {

    private final Context context;
    private final List<PackContent> popupCouponInfoList;
    private PopupCouponClickListener onPopupCouponClickListener;

    public SceneMaintLinkAdapter(Context context, List<PackContent> popupCouponInfoList, PopupCouponClickListener onPopupCouponClickListener) {
        this.context = context;
        this.popupCouponInfoList = popupCouponInfoList;
        this.onPopupCouponClickListener = onPopupCouponClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return popupCouponInfoList != null ? popupCouponInfoList.size() : 0;
    }

    @NonNull
    @Override
    public SceneMaintLinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SceneMaintLinkViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull SceneMaintLinkViewHolder holder, int position) {
        if (position < 0 || position >= popupCouponInfoList.size()) {
            return;
        }
        PackContent packContent = popupCouponInfoList.get(position);
        // The listener is handed over on every bind because holders are recycled between
        // positions.
        holder.setOnPopupCouponClickListener(onPopupCouponClickListener);
        holder.bindData(packContent);
    }


}
