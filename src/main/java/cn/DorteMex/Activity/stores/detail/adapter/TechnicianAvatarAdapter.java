/*
 * Shows a list of technician avatars, each with a name, an optional level label and a medal for
 * monthly ranks 1 to 3. setData copies the given list, and getItemCount treats a missing list as
 * empty. onBindViewHolder loads the avatar through GlideImageLoader at a fixed 44dp square with a
 * default portrait placeholder. Tapping an avatar hands its StoreTechnician to the optional
 * listener and reports the click to the tracking helper.
 */
package cn.DorteMex.Activity.stores.detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 技师头像列表适配器
 */

public class TechnicianAvatarAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private OnAvatarClickListener mOnAvatarClickListener;
    /**
     * Base 8dp spacing; the first item gets twice this on its left and the last item gets twice
     * this on its right.
     */
    private int mPadding;
    /**
     * Target width and height in pixels for avatar loading.
     */
    private int mAvatarSize;
    /**
     * Null until setData runs; getItemCount then returns 0, so RecyclerView does not bind rows
     * against a null list.
     */
    private List<StoreTechnician> mTechnicianList;

    public TechnicianAvatarAdapter(Context context) {
        mContext = context;
        mPadding = DisplayUtil.dpToPx(context, 8.0F);
        mAvatarSize = DisplayUtil.dpToPx(context, 44.0F);
    }

    @Override
    public int getItemCount() {
        return mTechnicianList == null || mTechnicianList.isEmpty() ? 0 : mTechnicianList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final StoreTechnician item = mTechnicianList.get(position);
        if (item != null) {
            // Padding by position: with three items, item 0 gets 16dp on the left, item 1 gets 8dp
            // on the left, and item 2 gets 8dp on the left and 16dp on the right. A single item
            // takes the first branch, so it gets no right padding.
            if (position == 0) {
                holder.llRoot.setPadding(mPadding * 2, 0, 0, 0);
            } else if (mTechnicianList.size() - 1 == position) {
                holder.llRoot.setPadding(mPadding, 0, mPadding * 2, 0);
            } else {
                holder.llRoot.setPadding(mPadding, 0, 0, 0);
            }
            // A loader is created from the adapter's context on each bind, and the request passes
            // the default portrait drawable as placeholder and mAvatarSize for both sides.
            GlideImageLoader loader = GlideImageLoader.createForContext(mContext);
            loader.loadSizedPlaceholder(R.drawable.technician_default_head_portrait, item.getAvatar(), holder.ivAvatar, mAvatarSize, mAvatarSize);
            // Concatenating with "" turns a null name into the text "null" instead of throwing.
            holder.tvName.setText(item.getName() + "");
            String gradeStr = item.getLevelLabel();
            if (!TextUtils.isEmpty(gradeStr)) {
                holder.tvGrade.setVisibility(View.VISIBLE);
                holder.tvGrade.setText(gradeStr);
            } else {
                holder.tvGrade.setVisibility(View.GONE);
            }

            holder.llRoot.setOnClickListener(view -> {
                if (null != mOnAvatarClickListener) {
                    mOnAvatarClickListener.onAvatarClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            // Only ranks 1, 2 and 3 show the medal, each with its own drawable; because of the
            // range check, the default case is never reached.
            if (item.getMonthRank() >= 1 && item.getMonthRank() <= 3) {
                holder.technicianChampion.setVisibility(View.VISIBLE);
                switch (item.getMonthRank()) {
                    case 1:
                        holder.technicianChampion.setImageResource(R.drawable.shop_detail_technician_champion_au);
                        break;
                    case 2:
                        holder.technicianChampion.setImageResource(R.drawable.shop_detail_technician_champion_ag);
                        break;
                    case 3:
                        holder.technicianChampion.setImageResource(R.drawable.shop_detail_technician_champion_cu);
                        break;
                    default:
                        break;
                }
            } else {
                holder.technicianChampion.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_activity_store_detail_technician_avatar, viewGroup, false));
    }

    public void setData(List<StoreTechnician> list) {
        // Copies the list, so later changes to the caller's list do not reach the adapter; a null
        // argument throws NullPointerException. setData does not notify the adapter, so the caller
        // has to.
        mTechnicianList = new ArrayList<>(list);
    }

    public void setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
        mOnAvatarClickListener = onAvatarClickListener;
    }

    public interface OnAvatarClickListener {
        void onAvatarClick(StoreTechnician selectedTechnician);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout llRoot;
        public ImageView ivAvatar;
        public TextView tvName;
        public TextView tvGrade;
        public ImageView technicianChampion;

        public ViewHolder(View itemView) {
            super(itemView);

            llRoot = itemView.findViewById(R.id.ll_item_activity_store_detail_technician_avatar);
            ivAvatar = itemView.findViewById(R.id.iv_item_activity_store_detail_technician_avatar);
            tvName = itemView.findViewById(R.id.tv_item_activity_store_detail_technician_avatar);
            // Bold is faked through the paint once, when the holder is created, so it applies to
            // every name later bound into this holder.
            Paint paint = tvName.getPaint();
            if (paint != null) paint.setFakeBoldText(true);
            technicianChampion = itemView.findViewById(R.id.shop_detail_technician_champion);
            tvGrade = itemView.findViewById(R.id.tv_item_activity_store_detail_technician_avatar_certified);
        }
    }
}
