/*
 * Renders SmallOrderPayData payment options as rows whose check icon colour follows each item's
 * lean flag. addData appends rows and getClear empties them; neither redraws, so rows change only
 * on the next notify or rebind. When a listener is set, tapping a row reports the row's flag, a
 * method code and its name, then re-marks the selection by name and redraws every row.
 * setConfirmSelect(int) marks the selection by method code instead and does not redraw.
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

import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmPayAdapter extends RecyclerView.Adapter<OrderConfirmPayAdapter.ConfirmPayViewHolder> {

    /**
     * Null until the first non-null addData; getItemCount treats null as zero rows, so binding
     * never runs on an unfilled adapter.
     */
    private List<SmallOrderPayData> payDataList;
    private Context mContext;

    public OrderConfirmPayAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends rather than replaces, so two calls without getClear between them duplicate rows; a
     * null list is ignored.
     */
    public void addData(List<SmallOrderPayData> list) {
        if (list == null) {
            return;
        }
        if(payDataList==null){
            payDataList = new ArrayList<>(0);
        }
        payDataList.addAll(list);
    }

    /**
     * Empties the list in place and keeps the same instance; no notify happens here.
     */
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
     * Flags each item whose name equals name and clears every other item, then redraws all rows.
     * Item names that are null compare as empty strings and so never match a non-blank name; e.g.
     * items A and B with name B leave only B flagged. A name that TextUtil.isBlankText reports
     * blank changes nothing.
     */
    public void setConfirmSelect(String name) {
        if (TextUtil.isBlankText(name)) {
            return;
        }
        if (payDataList == null || payDataList.isEmpty()) {
            return;
        }
        int size = payDataList.size();
        for (int i = 0; i < size; i++) {
            String tempName = payDataList.get(i).getName();
            payDataList.get(i).setLean(TextUtil.nullToEmpty(tempName).equals(name));
        }
        notifyDataSetChanged();
    }

    public interface OnPayItemClickListener {
        /**
         * isLean is the item's flag as captured when the row was bound, before the tapped row
         * becomes selected.
         */
        void onPayItemClick(boolean isLean, int method, String name);
    }

    private OnPayItemClickListener listener;

    public void setSmallOrderPayListener(OnPayItemClickListener listener) {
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
        SmallOrderPayData payData = payDataList.get(position);
        final String name = payData.getName();
        final boolean isLean = payData.isLean();
        holder.tv_Name.setText(name);
        // Only the colour changes here: R.color.ensure when flagged, R.color.brand_font otherwise;
        // the icon's text is not set.
        holder.tv_checked.setTextColor(
                mContext.getResources().getColor(isLean ? R.color.ensure : R.color.brand_font));
        // Without a listener a tap leaves the selection unchanged, because the re-marking happens
        // only inside the listener branch.
        holder.parent.setOnClickListener(v -> {
            if (listener != null) {
                // An item whose name equals the fixed literal maps to method 4; any other name
                // maps to 5.
                int method = "在线支付".equals(name) ? 4 : 5;
                listener.onPayItemClick(isLean, method, name);
                // Runs after the callback, so the listener still sees the old flags; it ends in
                // notifyDataSetChanged, which rebinds every row.
                setConfirmSelect(name);
            }

            // The tracking call runs on every tap, whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @NonNull
    @Override
    public ConfirmPayViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(cn.DorteMex.android.R.layout.order_confirm_pay_item, viewGroup, false);
        return new ConfirmPayViewHolder(root);
    }

    /**
     * Flags items whose getMethod equals method and clears the rest; e.g. methods [4, 5] with
     * method 5 flag only the second. No notify is issued.
     */
    public void setConfirmSelect(int method) {
        if (payDataList == null || payDataList.isEmpty()) {
            return;
        }
        int size = payDataList.size();
        for (int i = 0; i < size; i++) {
            int tempmethod = payDataList.get(i).getMethod();
            payDataList.get(i).setLean(tempmethod == method);
        }
    }
}
