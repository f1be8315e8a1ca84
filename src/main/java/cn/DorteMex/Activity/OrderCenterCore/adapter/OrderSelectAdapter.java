package cn.DorteMex.Activity.OrderCenterCore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSelectItemDate;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Chips of the order filter popup: each shows a category name; a tap ticks or unticks it. The popup
 * reads the ticks from getData() when the user confirms.
 */
public class OrderSelectAdapter extends RecyclerView.Adapter<OrderSelectAdapter.SelectHolder> {

    private final Context context;
    private List<OrderSelectItemDate> data = new ArrayList<>();

    public OrderSelectAdapter(Context context) {
        this.context = context;
    }

    public List<OrderSelectItemDate> getData() {
        return data;
    }

    public void setData(List<OrderSelectItemDate> data) {
        this.data = data != null ? data : new ArrayList<OrderSelectItemDate>();
    }

    @NonNull
    @Override
    public SelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectHolder(LayoutInflater.from(context).inflate(R.layout.listitem_order_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectHolder holder, int position) {
        final OrderSelectItemDate item = data.get(position);
        boolean selected = Boolean.TRUE.equals(item.getSelect());
        holder.selectText.setText(item.getName());
        holder.selectText.setSelected(selected);
        // Ticked chips are shown in the app's red, the others in grey.
        holder.selectText.setTextColor(Color.parseColor(selected ? "#DF3348" : "#333333"));
        holder.selectText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                item.setSelect(!Boolean.TRUE.equals(item.getSelect()));
                notifyItemChanged(holder.getAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class SelectHolder extends RecyclerView.ViewHolder {
        final TextView selectText;

        SelectHolder(@NonNull View itemView) {
            super(itemView);
            selectText = itemView.findViewById(R.id.txt_select);
        }
    }
}
