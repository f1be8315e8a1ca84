/*
 * Renders PaymentsBean payment categories as single-choice rows, each showing its category name
 * and a check mark whose text and colour follow the item's selected flag. addData appends rows and
 * getClear empties them; neither redraws. When a listener is set, tapping a row reports the
 * position captured at bind time and then selects that index alone through setConfirmSelect, which
 * redraws the whole list.
 */
package cn.DorteMex.Activity.OrderSubmit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderSubmit.bean.PaymentsBean;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmPayNewAdapter
        extends RecyclerView.Adapter<OrderConfirmPayNewAdapter.ConfirmPayViewHolder> {

    /**
     * Null until the first non-null addData; getItemCount reports zero rows while it is null.
     */
    private List<PaymentsBean> payDataList;
    private Context mContext;

    public OrderConfirmPayNewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends to any rows already held; null input is ignored and no notify is issued.
     */
    public void addData(List<PaymentsBean> list) {
        if (list == null) {
            return;
        }
        if(payDataList==null){
            payDataList = new ArrayList<>(0);
        }
        payDataList.addAll(list);
    }

    public void getClear() {
        if (payDataList != null) {
            payDataList.clear();
        }
    }

    @Override
    public int getItemCount() {
        return payDataList != null ? payDataList.size() : 0;
    }

    /**
     * Selection is by index: only the item at position is flagged and all others are cleared, so a
     * position outside 0..size-1 clears every item. E.g. size 3 and position 1 give false, true,
     * false.
     */
    public void setConfirmSelect(int position) {
        if (payDataList == null || payDataList.isEmpty()) {
            return;
        }
        int size = payDataList.size();
        for (int i = 0; i < size; i++) {
            if (i==position){
                payDataList.get(i).setSelected(true);
            }else{
                payDataList.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public interface OnPayMethodSelectedListener {
        /**
         * position is the adapter position captured when the row was bound.
         */
        void onPayMethodSelected(int position);
    }

    private OnPayMethodSelectedListener listener;

    public void setSmallOrderPayListener(OnPayMethodSelectedListener listener) {
        this.listener = listener;
    }

    public class ConfirmPayViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout parent;
        public TextView tv_Name;
        public IconFontTextView tv_checked;

        public ConfirmPayViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            tv_Name = (TextView) itemView.findViewById(cn.DorteMex.android.R.id.order_confirm_pay_name);
            tv_checked = (IconFontTextView) itemView.findViewById(cn.DorteMex.android.R.id.order_confirm_pay_checked);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull ConfirmPayViewHolder holder, int position) {
        PaymentsBean payData = payDataList.get(position);
        final String name = payData.getPaymentCategoryName();
        final boolean isLean = payData.isSelected();
        holder.tv_Name.setText(name);

        // The check text and its colour both switch on the flag: a selected item shows
        // address_list_select_action in colorFF270A, an unselected one address_list_select_no in
        // ued_blackblue5.
        holder.tv_checked.setText(mContext.getResources().getString(isLean ? R.string.address_list_select_action : R.string.address_list_select_no));
        holder.tv_checked.setTextColor(
                mContext.getResources().getColor(isLean ? R.color.colorFF270A : R.color.ued_blackblue5));

        // Without a listener a tap leaves the selection unchanged; only the tracking call runs.
        holder.parent.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPayMethodSelected(position);
                // Called after the callback, so a listener that reads the list still sees the
                // previous selection.
                setConfirmSelect(position);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @NonNull
    @Override
    public ConfirmPayViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(cn.DorteMex.android.R.layout.order_confirm_pay_method_new_item, viewGroup, false);
        return new ConfirmPayViewHolder(root);
    }

}
