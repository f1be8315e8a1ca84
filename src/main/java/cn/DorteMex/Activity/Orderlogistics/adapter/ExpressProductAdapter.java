/*
 * Binds ExpressProducts items into RecyclerView rows, each showing the product image and a
 * quantity badge. setData supplies the list, onCreateViewHolder inflates a row layout and
 * ProductHolder looks up its image and count views once, and onBindViewHolder fills them for each
 * position. Images load through GlideImageLoader with a failure drawable.
 */
package cn.DorteMex.Activity.Orderlogistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Orderlogistics.bean.ExpressProducts;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ExpressProductAdapter extends RecyclerView.Adapter<ExpressProductAdapter.ProductHolder> {

    private List<ExpressProducts> products = new ArrayList<>(0);
    private Context context;
    private LayoutInflater inflater;

    /**
     * The context and inflater are only set for a non-null context; onCreateViewHolder depends on
     * the inflater.
     */
    public ExpressProductAdapter(Context context) {
        if (context != null) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {

        ExpressProducts expressProducts = products.get(position);

        // A quantity of 3 shows "x3"; zero or a negative number hides the badge entirely.
        if (expressProducts.getProductNumber() > 0) {
            holder.countText.setText(new StringBuilder("x").append(expressProducts.getProductNumber()).toString());
            holder.countText.setVisibility(View.VISIBLE);
            // The badge background is set fully opaque on every bind.
            holder.countText.getBackground().setAlpha(255);
        } else {
            holder.countText.setVisibility((View.GONE));
        }
        // Prepending "" turns the image value into a String; a null value becomes the text "null".
        GlideImageLoader.with(context).loadWithError(R.drawable.pic_fail, "" + expressProducts.getProductImage(), holder.productImage);
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {

        View view = inflater.inflate(R.layout.activity_express_recycler_item, parent, false);

        return new ProductHolder(view);
    }

    /**
     * A null or empty list is ignored, so the previous data stays; the adapter is not notified of
     * the change here.
     */
    public void setData(List<ExpressProducts> products) {
        if (products != null && !products.isEmpty()) {
            this.products = products;
        }
    }

    /**
     * Non-static inner holder that keeps the row's image and count views so binding skips repeated
     * lookups.
     */
    class ProductHolder extends RecyclerView.ViewHolder {

        private ImageView productImage;
        private TextView countText;

        public ProductHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.ex_img);
            countText = itemView.findViewById(R.id.ex_count);
        }
    }
}
