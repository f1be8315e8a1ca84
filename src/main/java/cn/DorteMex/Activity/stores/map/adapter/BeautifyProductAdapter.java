/*
 * Binds a list of beautify products into RecyclerView rows, each showing a name, a formatted price
 * and an optional badge icon chosen from the product's sales strategy type. onCreateViewHolder
 * inflates a row and caches its views in ProductViewHolder, and onBindViewHolder fills them for
 * one position. It also wires a row click to the listener given through setClickListener. That
 * listener field is read at click time, so it can be set or replaced after rows are already bound.
 */
package cn.DorteMex.Activity.stores.map.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.map.MapBeautifyProduct;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BeautifyProductAdapter extends RecyclerView.Adapter {
    private Context              context;
    private LayoutInflater inflater;
    private List<MapBeautifyProduct>        products;
    private OnProductClickListener clickListener;

    public BeautifyProductAdapter(Context context, @NonNull List<MapBeautifyProduct> products) {
        this.context = context;
        this.products = products;
        inflater = LayoutInflater.from(context);
    }

    @Override public int getItemCount() {
        // A null list is reported as empty, so onBindViewHolder, which indexes the list without a
        // check, is never asked for a row.
        return products != null ? products.size() : 0;
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        final MapBeautifyProduct             product           = products.get(position);
        // A null entry leaves the holder as it was, including any text and click handler from an
        // earlier binding.
        if (null != product) {
            productViewHolder.name.setText(product.getProductName());
            productViewHolder.price.setText(CarTextUtils.formatParsedDecimal(String.valueOf(product.getPrice())));
            Drawable drawable;
            // The switch on a String needs a non-null type; any value outside the four cases
            // yields no badge.
            switch (product.getSalesStrategyType()) {
                case "Authentication":
                    drawable = ContextCompat.getDrawable(context, R.drawable.icon_zheng);
                    break;
                case "Groupon":
                    drawable = ContextCompat.getDrawable(context, R.drawable.icon_tuan);
                    break;
                case "SalesPromotion":
                    drawable = ContextCompat.getDrawable(context, R.drawable.icon_hui_green);
                    break;
                case "Check":
                    drawable = ContextCompat.getDrawable(context, R.drawable.jian);
                    break;
                default:
                    drawable = null;
                    break;
            }
            // setCompoundDrawables draws a drawable within its own bounds, so the bounds are set
            // to its minimum size; without this the badge would have empty bounds and not appear.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            productViewHolder.name.setCompoundDrawablePadding(DensityUtil2.dpToPx(context, 15.0F));
            // Passing a null drawable clears a badge left on a recycled row; a badge is placed to
            // the right of the name.
            productViewHolder.name.setCompoundDrawables(null, null, drawable, null);
            productViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Clicks made before any listener is set are only tracked, not forwarded.
                    if (clickListener != null) {
                        clickListener.onProductClick(product);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        return new ProductViewHolder(inflater.inflate(R.layout.item_fragment_map_shop_beautify, parent, false));
    }

    public void setClickListener(OnProductClickListener listener) {
        clickListener = listener;
    }

    public interface OnProductClickListener {
        void onProductClick(MapBeautifyProduct product);
    }

    private static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView            name;
        TextView            price;
        RelativeLayout      root;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_fragment_map_shop_beautify);
            price = itemView.findViewById(R.id.tv_item_fragment_map_shop_beautify_price);
            root = itemView.findViewById(R.id.rl_item_fragment_map_shop_beautify_root);
        }
    }
}
