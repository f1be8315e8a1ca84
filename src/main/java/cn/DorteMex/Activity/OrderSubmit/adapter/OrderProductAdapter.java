/*
 * Lists the products of an order as rows of title, name, price and count, capped at six rows until
 * showAll is set. Products accumulate through addProducts and are dropped by clearProducts. Each
 * bind reads the product at the row's position and chooses between the real price and a
 * struck-through marketing price.
 */
package cn.DorteMex.Activity.OrderSubmit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmProductInfoList;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ConfirmProductInfoList> products;
    /**
     * Public and also written by setShowAll; neither path refreshes the list, so callers must
     * notify after changing it.
     */
    public boolean showAll;
    private String[] symbols = {"¥", "x"};

    public OrderProductAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (products == null || products.isEmpty()) {
            return 0;
        } else {
            // With seven products and showAll false, 6 rows are shown; with five products all 5
            // are.
            if (showAll || products.size() < 6) {
                return products.size();
            }
            return 6;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GiftProductViewHolder) {
            bindProduct((GiftProductViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftProductViewHolder(LayoutInflater.from(context).inflate(R.layout.order_confirm_explain_item, parent, false));
    }

    public void addProducts(List<ConfirmProductInfoList> products) {
        if (products == null) {
            return;
        }
        // Appends without notifying the list.
        if (this.products == null) {
            this.products = new ArrayList<>(0);
        }
        this.products.addAll(products);
    }

    @SuppressLint("SetTextI18n")
    private void bindProduct(@NonNull GiftProductViewHolder holder, int position) {
        ConfirmProductInfoList product = products.get(position);
        product.getProductType();
        String title = product.getTitleName();
        // A missing title shows the placeholder "[类型]" in white, a present one in grey 999999.
        holder.title.setText(CarTextUtils.isEmptyOrNull(title) ? "[类型]" : title);
        holder.title.setTextColor(CarTextUtils.isEmptyOrNull(title) ?
                context.getResources().getColor(com.dortemex.ui.R.color.white) : context.getResources().getColor(R.color.color999999));
        String productName = product.getProductName();
        holder.name.setText(productName);
        int number = product.getProductNumber();
        double price = product.getPrice();
        boolean productDiscount = product.isPrices();
        // isPrices swaps which of the two price views is visible.
        holder.prices.setVisibility(productDiscount ? View.GONE : View.VISIBLE);
        holder.standardPrice.setVisibility(productDiscount ? View.VISIBLE : View.GONE);
        double marketingPrice = product.getMarketingPrice();
        // The real price wins when it is positive or when the marketing price is not: price 0 with
        // marketing 99 shows 99, price 0 with marketing 0 shows 0.
        holder.prices.setText(CarTextUtils.formatOptionalDecimals(price > 0 || !(marketingPrice > 0) ? price : marketingPrice));
        // Strike-through is on whenever the price is not positive, so the fallback marketing price
        // reads as crossed out; it is cleared otherwise because holders are recycled.
        holder.prices.setPaintFlags(price > 0 ? holder.prices.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG)
                : holder.prices.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        StringUtils.setTextColorRes(context, R.color.gray_99, holder.prices);
        // The count shows as x plus the number, even when the number is 0.
        holder.count.setText(symbols[1] + number);
    }

    /**
     * 清除所有元素
     */
    public void clearProducts() {
        if (products != null) {
            products.clear();
        }
        notifyDataSetChanged();
    }

    public List<ConfirmProductInfoList> getProducts() {
        return products;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

}
