/*
 * Lists refund products read-only: each row shows the product image, name, unit price with two
 * decimals and quantity, with a divider under every row but the last. Rows are appended by addData
 * and removed by clearItems. addData does not notify the RecyclerView, while clearItems does when
 * it removes anything.
 */
package cn.DorteMex.Activity.OrderRefund.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.OrderRefund.bean.RefundProductItem;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RefundProductDetailAdapter extends RecyclerView.Adapter<RefundProductDetailAdapter.ProductDetailViewHolder> {
    private Context context;
    private List<RefundProductItem> productItems;

    public RefundProductDetailAdapter(Context context) {
        // A null context leaves the field unset, and both inflation and image loading use this
        // field.
        if (context != null) {
            this.context = context;
        }
    }

    public void addData(List<RefundProductItem> refundProductItems) {
        if (refundProductItems == null) {
            return;
        }
        if (productItems == null) {
            productItems = new ArrayList<>(0);
        }
        // Appends to the existing rows, so a caller that wants a fresh list calls clearItems first
        // and then refreshes the view.
        productItems.addAll(refundProductItems);
    }

    @Override
    public int getItemCount() {
        return productItems != null ? productItems.size() : 0;
    }

    /*清空适配器下的所有数据*/
    public void clearItems() {
        // Skips the refresh when there is nothing to clear.
        if (productItems == null || productItems.isEmpty()) {
            return;
        }
        productItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductDetailViewHolder holder, final int position) {
        final RefundProductItem refundProductItem = productItems.get(position);
        final String productImage = refundProductItem.getProductImage();
        GlideImageLoader.with(context)
                .loadWithError(R.drawable.pic_fail, productImage, holder.productImage);
        final String productName = refundProductItem.getProductName();
        holder.productName.setText(productName);
        // Two decimals in the default locale, e.g. 7 becomes ¥7.00.
        holder.priceText.setText(StringUtils.newStringBuilder("¥").append(String.format("%.2f", refundProductItem.getSinglePrice())).toString());
        final int num = refundProductItem.getNum();
        // num 2 shows as x2, and the colour is set on every bind.
        holder.quantityText.setText("x" + num);
        holder.quantityText.setTextColor(Color.parseColor("#999999"));
        // With 3 rows, positions 0 and 1 keep the divider and position 2 hides it; setting both
        // states keeps recycled views right.
        holder.bottomLine.setVisibility(position == productItems.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public ProductDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.refund_customer_detail_info_layout, parent, false));
    }

    /**
     * The fields are public and filled once per inflated row.
     */
    public class ProductDetailViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView productName;
        public TextView priceText;
        public TextView quantityText;
        public View bottomLine;

        public ProductDetailViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.logistics_img);
            productName = (TextView) itemView.findViewById(R.id.logistics_title);
            priceText = (TextView) itemView.findViewById(R.id.logistics_price);
            quantityText = (TextView) itemView.findViewById(R.id.order_return_LimitCount);
            bottomLine = itemView.findViewById(R.id.refund_customer_bottom_line);
        }
    }
}
