/*
 * Shows after-sale complaint records as product rows, each with the record's id, the product name,
 * image and item count. Tapping a row hands the record's task type and id to a registered
 * ReturnClickListener. The owner supplies rows with setData and the listener with
 * setOnReturnClickListener; the RecyclerView then drives onCreateViewHolder and onBindViewHolder.
 */
package cn.DorteMex.Activity.OrderRefund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import support.util.common.helper.BundleHelper;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerRefundProducts;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.saleService.TousuInfoListModel;
import cn.DorteMex.util.GlideImageLoader;

import java.util.List;

public class ComplaintProductAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Null until setData is called.
     */
    private List<TousuInfoListModel> tousuItems;
    private ReturnClickListener listener;


    public ComplaintProductAdapter(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Before setData runs the list is null, so the adapter reports zero rows instead of
        // failing.
        return tousuItems != null ? tousuItems.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ComplaintProductViewHolder
        // instances.
        ComplaintProductViewHolder complaintProductViewHolder = (ComplaintProductViewHolder) holder;
        // Rows without product info are shown empty, so the holder keeps nothing a recycled view
        // last showed.
        final TousuInfoListModel tousuInfoListModel = tousuItems.get(position);
        final CustomerRefundProducts customerRefundProducts = tousuInfoListModel.getProductInfo();
        if (null == customerRefundProducts) {
            complaintProductViewHolder.idText.setText("");
            complaintProductViewHolder.nameText.setText("");
            complaintProductViewHolder.amountText.setText("");
            complaintProductViewHolder.productImage.setImageDrawable(null);
            complaintProductViewHolder.itemLayout.setOnClickListener(null);
            return;
        }
        // The id comes from the complaint record and is shown after a fixed label.
        final int tousuId = tousuInfoListModel.getTousuId();
        complaintProductViewHolder.idText.setText("售后编号：" + tousuId);
        final String taskType = tousuInfoListModel.getTaskType();
        final String productImg = customerRefundProducts.getProductImage();
        final String productName = customerRefundProducts.getProductName();
        final int num = customerRefundProducts.getNum();
        BundleHelper.setText(productName, "", complaintProductViewHolder.nameText);
        // With num 3 this reads 共3件; the count comes from the product info, not from the complaint
        // record.
        complaintProductViewHolder.amountText.setText("共" + num + "件");
        GlideImageLoader.getLoader(context).loadImage(productImg, complaintProductViewHolder.productImage);
        tousuInfoListModel.getTousuType1();
        // The description line is hidden on every bind, so no bound row shows it.
        complaintProductViewHolder.describeText.setVisibility(View.GONE);
        // The lambda captures this row's task type and id, but listener is read at click time, so
        // a listener set after binding still receives taps.
        complaintProductViewHolder.itemLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.startReturnActivity(taskType, tousuId);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return new ComplaintProductViewHolder(LayoutInflater.from(context).inflate(R.layout.item_complaint_product_layout, parent, false));
    }

    static class ComplaintProductViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemLayout;
        private ImageView productImage;
        private TextView nameText;
        private TextView describeText;
        private TextView amountText;
        private TextView idText;

        public ComplaintProductViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.iv_adapter_after_sale_complaint_layout);
            productImage = (ImageView) itemView.findViewById(R.id.iv_adapter_after_sale_complaint_product);
            nameText = (TextView) itemView.findViewById(R.id.tv_adapter_after_sale_complaint_product_name);
            describeText = (TextView) itemView.findViewById(R.id.tv_adapter_after_sale_complaint_product_describe);
            amountText = (TextView) itemView.findViewById(R.id.tv_adapter_after_sale_complaint_product_amount);
            idText = (TextView) itemView.findViewById(R.id.iv_adapter_after_sale_complaint_product_id);
        }
    }

    /**
     * Replaces the rows with the list returned by BundleHelper.copyList but does not notify the
     * RecyclerView, so the caller must trigger a refresh.
     */
    public void setData(List<TousuInfoListModel> tousuItems) {
        this.tousuItems = BundleHelper.copyList(tousuItems);
    }

    public void setOnReturnClickListener(ReturnClickListener returnClickListener) {
        this.listener = returnClickListener;
    }

    public interface ReturnClickListener {

        /**
         * The adapter passes the record's task type as the first argument and its tousu id as the
         * second.
         */
        void startReturnActivity(String taskId, int tousuId);

    }

}
