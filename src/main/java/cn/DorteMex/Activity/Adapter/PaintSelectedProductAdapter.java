package cn.DorteMex.Activity.Adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderSubmit.product.bean.PaintOrderProductInfoBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.weidget.THDesignPriceTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected spray-painting packages of the painting order page: image, name, subtitle and
 * price of each package.
 */
public class PaintSelectedProductAdapter extends RecyclerView.Adapter<PaintSelectedProductAdapter.ViewHolder> {

    private final Activity activity;
    private final List<PaintOrderProductInfoBean> data = new ArrayList<>();

    public PaintSelectedProductAdapter(Activity activity) {
        this.activity = activity;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addData(List<PaintOrderProductInfoBean> list) {
        if (list != null) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_paint_selected_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaintOrderProductInfoBean bean = data.get(position);
        ImageLoader.with(activity).loadImage(R.drawable.goods_lack, TextUtil.nullToEmpty(bean.getServiceImageUrl()), holder.image);
        holder.name.setText(TextUtil.nullToEmpty(bean.getServiceName()));
        if (TextUtils.isEmpty(bean.getSubTitle())) {
            holder.description.setVisibility(View.GONE);
        } else {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(bean.getSubTitle());
        }
        holder.price.setText(TextUtil.formatPrice(bean.getServicePrice()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView description;
        final THDesignPriceTextView price;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_spray_product);
            name = itemView.findViewById(R.id.tv_spray_product_name);
            description = itemView.findViewById(R.id.tv_spray_product_description);
            price = itemView.findViewById(R.id.tv_spray_product_pre_price);
        }
    }
}
