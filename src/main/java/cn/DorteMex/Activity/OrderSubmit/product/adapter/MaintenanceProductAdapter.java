package cn.DorteMex.Activity.OrderSubmit.product.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;

/**
 * The product pictures of a maintenance order in one row (the order page's merged product row);
 * the list is the page's own, so the page notifies after changing it.
 */
public class MaintenanceProductAdapter extends RecyclerView.Adapter<MaintenanceProductAdapter.ProductHolder> {

    private final Context context;
    private final List<NewOrderProduct> products;

    public MaintenanceProductAdapter(Context context, List<NewOrderProduct> products) {
        this.context = context;
        this.products = products;
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        int size = DensityUtil.dp2px(context, 56f);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = DensityUtil.dp2px(context, 8f);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ProductHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        NewOrderProduct product = products.get(position);
        ImageLoader.with(context).load(product == null ? null : product.getImageUrl(), holder.imageView);
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ProductHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
