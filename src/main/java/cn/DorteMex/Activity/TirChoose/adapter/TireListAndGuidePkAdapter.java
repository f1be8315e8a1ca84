package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireList.PriceInfoBean;
import cn.DorteMex.domain.tireList.TireListAndGuideProductBean;
import cn.DorteMex.domain.tireList.TireListAndGuideProductDetailBean;
import cn.DorteMex.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the tire PK picker (TireListAndGuidePKActivity): each product's picture, name and price
 * with a tick that shows whether it is picked for the comparison. The click listener toggles the
 * product's selected flag and refreshes the row.
 */
public class TireListAndGuidePkAdapter extends RecyclerView.Adapter<TireListAndGuidePkAdapter.PkViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, TireListAndGuideProductDetailBean bean);
    }

    private final Context context;
    private final List<TireListAndGuideProductDetailBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public TireListAndGuidePkAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows; null clears them.
     */
    public void setData(List<TireListAndGuideProductDetailBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public PkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_tire_list_and_guide_pk, parent, false);
        return new PkViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull PkViewHolder holder, int position) {
        final TireListAndGuideProductDetailBean bean = data.get(position);
        TireListAndGuideProductBean product = bean == null ? null : bean.getProduct();
        if (product == null) {
            holder.tvName.setText("");
            holder.tvPrice.setText("");
            holder.cbSelect.setChecked(false);
            holder.itemView.setOnClickListener(null);
            return;
        }
        GlideImageLoader.createForContext(context).loadSimple(product.getProductImage(), holder.ivImage);
        holder.tvName.setText(product.getDisplayName());
        PriceInfoBean priceInfo = product.getPriceInfo();
        holder.tvPrice.setText(priceInfo == null || priceInfo.getTakePrice() == null
                ? "" : "¥" + priceInfo.getTakePrice());
        holder.cbSelect.setChecked(product.isSelected());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), bean);
            }
        });
    }

    static class PkViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvName;
        final TextView tvPrice;
        final CheckBox cbSelect;

        PkViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_tire_pk_image);
            tvName = itemView.findViewById(R.id.tv_tire_pk_name);
            tvPrice = itemView.findViewById(R.id.tv_tire_pk_price);
            cbSelect = itemView.findViewById(R.id.cb_tire_pk_select);
        }
    }
}
