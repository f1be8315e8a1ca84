package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.tireinfo.common.AskRiderItemListeners;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.PromiseInfo;
import cn.DorteMex.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the platform protection dialog: one promise (icon, title, description) per row. A row
 * whose promise has a router shows the "look detail" arrow and reports its position to
 * onItemClickListener when tapped.
 */
public class PromiseInfoAdapter extends RecyclerView.Adapter<PromiseInfoAdapter.PromiseInfoHolder>
        implements AskRiderItemListeners {

    public AskRiderItemListeners.OnItemClickListener onItemClickListener;
    private final Context context;
    private final List<PromiseInfo> promiseInfos = new ArrayList<>();

    public PromiseInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setData(List<PromiseInfo> promiseInfos) {
        this.promiseInfos.clear();
        if (promiseInfos != null) {
            this.promiseInfos.addAll(promiseInfos);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PromiseInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.car_product_platform_protection_dialog_item, parent, false);
        return new PromiseInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PromiseInfoHolder holder, int position) {
        PromiseInfo item = promiseInfos.get(position);
        if (item == null) {
            return;
        }
        ImageLoader2.with(context).loadImage(item.getIconUrl(), holder.iconView);
        holder.titleView.setText(item.getTitle());
        holder.contentView.setText(item.getDescription());
        holder.contentView.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
        holder.lookDetailView.setVisibility(TextUtils.isEmpty(item.getRouter()) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return promiseInfos.size();
    }

    static class PromiseInfoHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final TextView titleView, contentView;
        private final View lookDetailView;

        PromiseInfoHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_protection_title);
            contentView = itemView.findViewById(R.id.tv_protection_content);
            lookDetailView = itemView.findViewById(R.id.ll_look_detail);
        }
    }
}
