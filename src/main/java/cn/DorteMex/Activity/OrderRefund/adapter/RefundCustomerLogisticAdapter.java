package cn.DorteMex.Activity.OrderRefund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderRefund.bean.RefundLogItemInfo;
import cn.DorteMex.android.databinding.ListitemRefundCustomerLogistic2Binding;
import cn.DorteMex.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress log of a refund: one row per entry (title and the hint under it), joined by a line
 * that ends at the last row.
 */
public class RefundCustomerLogisticAdapter extends RecyclerView.Adapter<RefundCustomerLogisticAdapter.LogViewHolder> {

    private final Context context;
    private final List<RefundLogItemInfo> logs = new ArrayList<>();

    public RefundCustomerLogisticAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends the entries and refreshes the list.
     */
    public void addData(List<RefundLogItemInfo> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        logs.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LogViewHolder(ListitemRefundCustomerLogistic2Binding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LogViewHolder holder, int position) {
        RefundLogItemInfo item = logs.get(position);
        if (item == null) {
            return;
        }
        holder.binding.txtLogisticTitle.setText(TextUtil.nullToEmpty(item.getTitle()));
        holder.binding.txtLogisticHint.setText(TextUtil.nullToEmpty(item.getHint()));
        holder.binding.imgLine.setVisibility(position == logs.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    static class LogViewHolder extends RecyclerView.ViewHolder {
        final ListitemRefundCustomerLogistic2Binding binding;

        LogViewHolder(ListitemRefundCustomerLogistic2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
