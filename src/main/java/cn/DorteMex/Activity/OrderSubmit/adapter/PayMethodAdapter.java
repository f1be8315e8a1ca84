/*
 * Shows the available payment methods as a single-choice list whose selected state lives in each
 * SmallOrderPayData's lean flag. A tap reports the tapped method to a PayMethodListener, then
 * marks that name as the only selected one and redraws. selectByMethod and selectByName let the
 * screen set the selection from a method code or a name.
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
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.view.textview.IconFontTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class PayMethodAdapter extends RecyclerView.Adapter<PayMethodAdapter.PayMethodViewHolder> {
    private Context context;
    private List<SmallOrderPayData> payments;
    private PayMethodListener listener;

    public PayMethodAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends without notifying, as does clearData.
     */
    public void addData(List<SmallOrderPayData> list) {
        if (list == null) {
            return;
        }
        if (payments == null) {
            payments = new ArrayList<>(0);
        }
        payments.addAll(list);
    }

    @Override
    public int getItemCount() {
        return payments != null ? payments.size() : 0;
    }

    public void clearData() {
        if (payments != null) {
            payments.clear();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PayMethodViewHolder holder, int position) {
        SmallOrderPayData data = payments.get(position);
        String payName = data.getName();
        boolean isLean = data.isLean();

        holder.name.setText(payName);
        // Selected rows get the ensure colour on the check icon, the others brand_font.
        holder.checkIcon.setTextColor(context.getResources().getColor(isLean ? R.color.ensure : R.color.brand_font));
        holder.itemParent.setOnClickListener(view -> {
            int method;
            if (listener != null) {
                // "在线支付" maps to method code 4 and every other name to 5; isLean is the row's
                // state at bind time, so the listener hears whether the row was already selected
                // before this tap.
                method = "在线支付".equals(payName) ? 4 : 5;
                listener.onPayMethodSelected(isLean, method, payName);
                // Nothing is selected or redrawn unless a listener has been set.
                selectByName(payName);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    @NonNull
    @Override
    public PayMethodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.order_confirm_pay_item, parent, false);
        return new PayMethodViewHolder(inflate);
    }

    public void selectByMethod(int method) {
        if (payments == null || payments.isEmpty()) {
            return;
        }
        int size = payments.size();
        for (int i = 0; i < size; i++) {
            SmallOrderPayData source = payments.get(i);
            int sourceMethod = source.getMethod();
            // Every entry whose method matches is selected and the rest cleared, so duplicates are
            // all selected; the flags change but no redraw is requested.
            payments.get(i).setLean(sourceMethod == method);
        }
    }

    public void selectByName(String name) {
        // An empty name or an empty list changes nothing.
        if (CarTextUtils.isEmptyOrNull(name) || payments == null || payments.isEmpty()) {
            return;
        }
        int size = payments.size();
        for (int i = 0; i < size; i++) {
            SmallOrderPayData source = payments.get(i);
            String payName = source.getName();
            // Exact comparison of name with payName passed through CarTextUtils.emptyIfBlank; if
            // no entry matches, all are deselected.
            payments.get(i).setLean(CarTextUtils.emptyIfBlank(payName).equals(name));
        }
        notifyDataSetChanged();
    }


    public void setListener(PayMethodListener listener) {
        this.listener = listener;
    }

    public interface PayMethodListener {
        /**
         * selected is the row's flag before the tap; method is 4 or 5 as chosen in
         * onBindViewHolder.
         */
        void onPayMethodSelected(boolean selected, int method, String name);
    }

    class PayMethodViewHolder extends RecyclerView.ViewHolder {
        // 父容器
        public LinearLayout itemParent;
        // 标题
        public TextView name;
        // 图标
        public IconFontTextView checkIcon;

        public PayMethodViewHolder(@NonNull View view) {
            super(view);
            itemParent = view.findViewById(R.id.order_confirm_pay_parent);
            name = view.findViewById(R.id.order_confirm_pay_name);
            checkIcon = view.findViewById(R.id.order_confirm_pay_checked);
        }
    }
}
