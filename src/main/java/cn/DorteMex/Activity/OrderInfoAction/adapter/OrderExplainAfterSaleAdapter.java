/*
 * Binds after-sale or complaint records to RecyclerView rows, each showing the first product's
 * image, the record id and a status remark. Records reach the adapter only through addSales, which
 * appends to a list the adapter creates on first use, and getItemCount reads that list.
 * onCreateViewHolder inflates a row and its view holder caches the row's four views.
 * onBindViewHolder then fills them and sets a click listener that opens either the refund detail
 * route or the complaint screen, depending on the record's task type.
 */
package cn.DorteMex.Activity.OrderInfoAction.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderCustomer.activity.CustomerComplaintActivity;
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSales;
import cn.DorteMex.Activity.OrderRefund.bean.RefundProductItem;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;

import java.util.ArrayList;
import java.util.List;

public class OrderExplainAfterSaleAdapter extends RecyclerView.Adapter<OrderExplainAfterSaleAdapter.OrderExplainAfterSaleViewHolder> {

    /**
     * Reassigned on every bind to the product list of the row being bound, so between binds it
     * holds whichever row was bound last.
     */
    private List<RefundProductItem> productItems;

    /**
     * Null until the first non-empty addSales call; getItemCount reports 0 while it is null, so no
     * row is bound then.
     */
    private List<RefundCustomerSales> customerSalesList;
    private Context context;

    public OrderExplainAfterSaleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.customerSalesList == null ? 0 : this.customerSalesList.size();
    }


    /**
     * Appends records after those already held; a null or empty argument leaves the list
     * untouched, so it may stay null. No notify method is called here, so new rows appear only
     * after the caller notifies the adapter.
     */
    public void addSales(List<RefundCustomerSales> customerSales) {
        if (customerSales == null || customerSales.isEmpty()) {
            return;
        }
        if (customerSalesList == null) {
            customerSalesList = new ArrayList<>(0);
        }
        customerSalesList.addAll(customerSales);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderExplainAfterSaleViewHolder holder, int position) {
        final RefundCustomerSales customerSales = customerSalesList.get(position);
        productItems = customerSales.getProductItemList();
        // Only the first product's image is shown. With no products the image view is cleared
        // so it does not keep the picture of a recycled row.
        if (productItems != null && !productItems.isEmpty()) {
            ImageLoader.getInstance(context).loadImage(productItems.get(0).getProductImage(), holder.productImage);
        } else {
            holder.productImage.setImageDrawable(null);
        }
        holder.numText.setText(customerSales.getAfterSaleId());
        holder.stateText.setText(customerSales.getStatusRemark());
        // The listener captures this row's record in a final local; rebinding the holder replaces
        // the listener, so a click always acts on the record currently shown.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Only a task type exactly equal to "AFTER_SALE" takes the router path; any other
                // value, including null, opens the complaint screen. Both paths send the same id
                // with a back flag of true.
                if ("AFTER_SALE".equals(customerSales.getTaskType())) {
                    intent.putExtra("back", true);
                    intent.putExtra("afterSaleId", StringUtils.toSafeString(customerSales.getAfterSaleId()));
                    // The Intent here only carries extras; its bundle is handed to the router
                    // builder, which does the navigation.
                    RouterBuilder.build(FilterRouterAtivityEnums.refundDetail.getFormat()).setExtras(intent.getExtras()).navigate(context);
                } else {
                    intent.setClass(context, CustomerComplaintActivity.class);
                    //是否有返回按键
                    intent.putExtra("back", true);
                    // The same id is sent under the key "tousuId" here rather than "afterSaleId".
                    intent.putExtra("tousuId", StringUtils.toSafeString(customerSales.getAfterSaleId()));
                    context.startActivity(intent);
                }
            }
        });
    }

    @NonNull
    @Override
    public OrderExplainAfterSaleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the cast requires the
        // layout's root to be a ViewGroup.
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.explain_order_after_sale_item, parent, false);
        OrderExplainAfterSaleViewHolder holder = new OrderExplainAfterSaleViewHolder(root);
        return holder;
    }

    /**
     * Looks up the row's views once per inflated layout, so binds reuse them without repeated
     * findViewById calls.
     */
    static class OrderExplainAfterSaleViewHolder extends RecyclerView.ViewHolder {

        private final ImageView productImage;
        private final TextView numText;
        private final TextView stateText;
        private final RelativeLayout itemLayout;

        public OrderExplainAfterSaleViewHolder(@NonNull View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.tv_after_sale_img);
            numText = itemView.findViewById(R.id.tv_text_num);
            stateText = itemView.findViewById(R.id.tv_text_state);
            itemLayout = itemView.findViewById(R.id.rl_order_after_sale_item);
        }
    }
}
