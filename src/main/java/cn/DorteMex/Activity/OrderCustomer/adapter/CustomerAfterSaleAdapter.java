/*
 * Shows a list of after-sale records in a RecyclerView, with one row per CustomerReturnArrayData.
 * Records arrive through addData, which appends them to a list created on first use. getItemCount
 * and onBindViewHolder read that same list, and binding fills each row's text views from the
 * record at that position. Tapping a row's action button passes that record's id to the
 * OnAfterSaleClickListener given at construction, then reports the click to the Sensors Data
 * tracker.
 */
package cn.DorteMex.Activity.OrderCustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnArrayData;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CustomerAfterSaleAdapter extends RecyclerView.Adapter<CustomerAfterSaleAdapter.AfterSaleViewHolder> {

    private Context context;
    private OnAfterSaleClickListener listener;
    /**
     * Null until the first addData call with a non-null list; getItemCount reports zero rows while
     * it is null.
     */
    private List<CustomerReturnArrayData> items;

    /**
     * Receives the id of the record whose action button was tapped.
     */
    public interface OnAfterSaleClickListener {
        void onAfterSaleClick(int afterSaleId);
    }

    /**
     * Both fields are assigned only when context is non-null; with a null context the listener is
     * not stored either, so taps reach no callback.
     */
    public CustomerAfterSaleAdapter(Context context, OnAfterSaleClickListener listener) {
        if (context != null) {
            this.context = context;
            this.listener = listener;
        }
    }

    // Tracked click handler for the action button
    @SensorsDataInstrumented
    private void onActionClick(CustomerReturnArrayData data, View view) {
        if (listener != null) {
            listener.onAfterSaleClick(data.getId());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public class AfterSaleViewHolder extends RecyclerView.ViewHolder {
        public TextView statusView;
        public Button actionButton;
        public View dividerView;
        public TextView typeView;
        public TextView subjectView;
        public TextView numberView;
        public TextView descriptionView;

        public AfterSaleViewHolder(View itemView) {
            super(itemView);
            statusView = itemView.findViewById(R.id.customer_status);
            actionButton = itemView.findViewById(R.id.customer_button);
            dividerView = itemView.findViewById(R.id.customer_lien);
            statusView = itemView.findViewById(R.id.customer_status);
            typeView = itemView.findViewById(R.id.customer_type);
            subjectView = itemView.findViewById(R.id.customer_theme);
            numberView = itemView.findViewById(R.id.customer_number);
            descriptionView = itemView.findViewById(R.id.customer_description);
        }
    }

    @Override
    public @NonNull AfterSaleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the row without attaching it to parent, because RecyclerView attaches the
        // returned holder's view itself.
        return new AfterSaleViewHolder(LayoutInflater.from(context).inflate(R.layout.order_item_customerchild, parent, false));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull AfterSaleViewHolder holder, int position) {
        if (holder instanceof AfterSaleViewHolder) {
            final CustomerReturnArrayData data=items.get(position);
            // The record id follows a fixed label prefix; for example, id 42 shows the label
            // followed by 42.
            holder.numberView.setText(StringUtils.newBuilderString("售后编号：").append(data.getId()).toString());
            holder.statusView.setText(""+data.getStatus());
            // The text is reset to the bare label before the optional append because holders are
            // reused; otherwise a recycled row would keep the previous record's type whenever this
            // record's type is blank.
            holder.typeView.setText("售后类型：");
            if(!MyCenterUtil.isBlankOrNull(data.getTousuType())){
                holder.typeView.setText(StringUtils.newBuilderString("售后类型：").append(data.getTousuType()).toString());
            }
            // Same reset-then-append pattern as the type label, for the subject.
            holder.subjectView.setText("售后主题：");
            if(!MyCenterUtil.isBlankOrNull(data.getSubject())){
                holder.subjectView.setText(StringUtils.newBuilderString("售后主题：").append(data.getSubject()).toString());
            }
            // A blank description hides the view with GONE so it takes no layout space; each
            // branch sets visibility explicitly so a reused holder never keeps the previous
            // record's state.
            if(!MyCenterUtil.isBlankOrNull(data.getDescription())){
                holder.descriptionView.setText(""+data.getDescription());
                holder.descriptionView.setVisibility(View.VISIBLE);
            }else{
                holder.descriptionView.setVisibility(View.GONE);
            }
            // A fresh listener is set on every bind, replacing the one from the holder's previous
            // record; it captures this row's data, so the id reported is the one displayed.
            holder.actionButton.setOnClickListener(v -> {
                if(listener!=null){
                    listener.onAfterSaleClick(data.getId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Appends to any existing records rather than replacing them, and ignores a null argument;
     * this method calls no notify method itself.
     */
    public void addData(List<CustomerReturnArrayData> items) {
        if (items == null) return;
        if (this.items == null) {
            this.items = new ArrayList<>(0);
        }
        this.items.addAll(items);
    }
}
