/*
 * Shows complaint records as RecyclerView rows, each with a product image, a name, a quantity, a
 * complaint id and a line joining the reason and the content. setData replaces the backing list,
 * and getItemCount reports zero until it has been called. A tapped row with product info passes
 * its record's complaint id to the listener set through setListener, then reports the click to the
 * analytics helper.
 */
package cn.DorteMex.Activity.saleService.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerRefundProducts;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.saleService.TousuInfoListModel;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ImageLoader2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class ComplaintRecordAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Stays null until setData runs, and getItemCount counts that as zero rows; null elements or
     * elements without product info are bound as blank rows.
     */
    private List<TousuInfoListModel> records;

    /**
     * Read when a row is tapped, not when it is bound, so a listener set after binding still
     * reaches rows already on screen.
     */
    private ReturnClickListener listener;

    public ComplaintRecordAdapter(@NonNull Context context) {
        this.context = context;
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        RecordViewHolder holder = (RecordViewHolder) viewHolder;
        TousuInfoListModel model = records.get(position);
        // Records with no product info are shown empty, so the holder keeps nothing from a
        // previous bind.
        if (model != null && model.getProductInfo() != null) {
            CustomerRefundProducts product = model.getProductInfo();
            // Final so the anonymous click listener can capture it; each row's listener keeps the
            // id of the record it was bound to.
            final int complaintId = model.getTousuId();
            String reason = model.getTousuType1();
            String consultInfo = model.getTousuType2();
            String productImage = product.getProductImage();
            String productName = product.getProductName();
            int quantity = product.getNum();

            // 显示投诉原因-投诉内容
            String describeText = CarTextUtils.emptyIfBlank(reason) + "-" + CarTextUtils.emptyIfBlank(consultInfo);
            // The joined text always holds the dash, so it equals "-" only when both parts come
            // back empty; reason "Late" with empty content gives "Late-", which is still shown.
            if (CarTextUtils.isEmptyOrNull(describeText) || "-".equals(describeText)) {
                holder.describeView.setVisibility(View.GONE);
            } else {
                // The visible text comes from the raw reason and content, not from describeText,
                // which only decides visibility.
                StringUtils.setTextJoined(reason, "-", consultInfo, holder.describeView);
                holder.describeView.setVisibility(View.VISIBLE);
            }
            StringUtils.setTextConcat(productName, "", holder.nameView);
            // A quantity of 3 shows as "共3件".
            holder.amountView.setText("共" + quantity + "件");
            holder.idView.setText("售后编号：" + complaintId);
            ImageLoader2.fromContext(context).loadImage(productImage, holder.productImage);

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.startReturnActivity(complaintId);
                    }
                    // Tracking runs on every tap, whether or not a listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            holder.describeView.setVisibility(View.GONE);
            holder.nameView.setText("");
            holder.amountView.setText("");
            holder.idView.setText("");
            holder.productImage.setImageDrawable(null);
            // Recycled rows may carry a listener from an earlier record; clearing it stops a blank
            // row from forwarding a stale complaint id.
            holder.itemLayout.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new RecordViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_complaint_product_layout, parent, false));
    }

    @Override
    public int getItemCount() {
        return records != null ? records.size() : 0;
    }

    public void setData(List<TousuInfoListModel> records) {
        // Replaces any earlier list entirely with the list returned by StringUtils.copyList.
        this.records = StringUtils.copyList(records);
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind only sets values.
     */
    static class RecordViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private ImageView productImage;
        private TextView nameView;
        private TextView describeView;
        private TextView amountView;
        private TextView idView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.iv_adapter_after_sale_complaint_layout);
            productImage = itemView.findViewById(R.id.iv_adapter_after_sale_complaint_product);
            nameView = itemView.findViewById(R.id.tv_adapter_after_sale_complaint_product_name);
            describeView = itemView.findViewById(R.id.tv_adapter_after_sale_complaint_product_describe);
            amountView = itemView.findViewById(R.id.tv_adapter_after_sale_complaint_product_amount);
            idView = itemView.findViewById(R.id.iv_adapter_after_sale_complaint_product_id);
        }
    }

    public interface ReturnClickListener {
        /**
         * Receives the getTousuId value of the tapped record.
         */
        void startReturnActivity(int tousuId);
    }

    public void setListener(ReturnClickListener listener) {
        this.listener = listener;
    }
}
