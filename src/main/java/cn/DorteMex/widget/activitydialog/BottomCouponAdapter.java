package cn.DorteMex.widget.activitydialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.domain.scene.SceneCouponPack;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.widget.pop.CouponClickListener;

import com.core.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon rows of the scene bottom coupon dialog (SceneBottomCouponDialog): the pack's coupons in
 * the bottom-coupon card, styled by the action's template; tapping a card hands its coupon id to
 * the listener.
 */
public class BottomCouponAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<PackContent> packContents = new ArrayList<>();
    private final CouponClickListener listener;
    private int bottomStyle;

    public BottomCouponAdapter(Context context, ModuleActionList moduleAction, CouponClickListener listener) {
        this.context = context;
        this.listener = listener;
        if (moduleAction != null) {
            SceneCouponPack pack = moduleAction.getPack();
            if (pack != null && pack.getPackContent() != null) {
                packContents.addAll(pack.getPackContent());
            }
            TemplateBean template = moduleAction.getTemplate();
            if (template != null) {
                bottomStyle = template.getBottomStyle();
            }
        }
    }

    @Override
    public int getItemCount() {
        return packContents.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SceneCouponViewHolder && position >= 0 && position < packContents.size()) {
            PackContent packContent = packContents.get(position);
            SceneCouponViewHolder viewHolder = (SceneCouponViewHolder) holder;
            viewHolder.setListener(url -> {
                if (listener != null) {
                    listener.onCouponClick(packContent.getCouponId());
                }
            });
            viewHolder.bindData(packContent);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SceneCouponViewHolder holder = new SceneCouponViewHolder(context, LayoutInflater.from(context)
                .inflate(R.layout.item_scene_bottom_coupon, parent, false));
        holder.setBottomStyle(bottomStyle);
        return holder;
    }
}
