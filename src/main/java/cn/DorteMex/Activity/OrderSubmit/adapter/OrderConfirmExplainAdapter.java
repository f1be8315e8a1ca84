/*
 * Shows confirmed product entries in a RecyclerView, one row per entry with title, name, price and
 * count. Callers fill the list through addProducts and empty it through clear. onCreateViewHolder
 * inflates order_confirm_explain_item into an OrderConfirmExplainViewHolder, and onBindViewHolder
 * hands that holder to bindItem, which reads the entry at the same position.
 */
package cn.DorteMex.Activity.OrderSubmit.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmProductInfoList;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmExplainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ConfirmProductInfoList> productList;
    /**
     * Prefixes: index 0 goes before prices, index 1 before counts.
     */
    private String[] unit = {"¥", "x"};

    public OrderConfirmExplainAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the list and creates it on first use; a null argument is ignored. No
     * notifyDataSetChanged is called here, so new rows appear only after the caller triggers a
     * refresh.
     */
    public void addProducts(List<ConfirmProductInfoList> product) {
        if (product == null) return;
        if (productList == null) {
            productList = new ArrayList<>(0);
        }
        productList.addAll(product);
    }

    public List<ConfirmProductInfoList> getProductList() {
        return productList;
    }

    @Override
    public int getItemCount() {
        // Stays zero until addProducts has created the list.
        return productList != null ? productList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only holders of this adapter's own type are bound; any other holder is left untouched.
        if (holder instanceof OrderConfirmExplainViewHolder){
            bindItem(((OrderConfirmExplainViewHolder)holder),position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderConfirmExplainViewHolder(LayoutInflater.from(context).inflate(R.layout.order_confirm_explain_item,parent,false));
    }

    /**
     * Empties the list if it exists and notifies in every case, so the visible rows disappear.
     */
    public void clear(){
        if(productList != null){
            productList.clear();
        }
        notifyDataSetChanged();
    }

    private void bindItem(@NonNull OrderConfirmExplainViewHolder holder, int position) {
        final ConfirmProductInfoList itemProduct = productList.get(position);
        itemProduct.getProductType();
        String name = itemProduct.getTitleName();
        holder.titleView.setText(name);
        String title = itemProduct.getProductName();
        holder.nameView.setText(title);
        int count = itemProduct.getProductNumber();
        //设置价格 和 添加删除线
        double price = itemProduct.getPrice();
        double activityPrice = itemProduct.getMarketingPrice();
        // A positive price is shown plain. Otherwise a positive marketing price is shown struck
        // through, and with neither the price is left empty. Views are reused, so the text and
        // the flag are set in each branch.
        if (price > 0) {
            // The double is concatenated directly, so a price of 99 shows as "¥99.0".
            holder.priceView.setText(unit[0] + price);
            holder.priceView.setPaintFlags(holder.priceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (activityPrice > 0){
            holder.priceView.setText(unit[0] + activityPrice);
            holder.priceView.setPaintFlags(holder.priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.priceView.setText("");
            holder.priceView.setPaintFlags(holder.priceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        holder.priceView.setTextColor(context.getResources().getColor(R.color.gray_99));
        // A count of 2 shows as "x2".
        holder.countView.setText(unit[1] + count);

    }
}
