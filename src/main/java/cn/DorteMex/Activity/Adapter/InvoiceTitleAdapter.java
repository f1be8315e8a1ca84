/*
 * Shows a list of strings in one of two looks chosen by mode: 0 gives a text row with a check
 * icon, and any other value gives a button. The item at selectedPosition is drawn as selected and
 * every other item as unselected. A tap passes the item text and its position to the listener and
 * is reported to the Sensors Data tracker. setItems, setSelectedPosition and setMode change state
 * without notifying, so the caller refreshes the list afterwards.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class InvoiceTitleAdapter extends RecyclerView.Adapter<InvoiceTitleAdapter.InvoiceViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(String value, int position);
    }

    class InvoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView checkIcon;
        public Button actionButton;
        public LinearLayout textContainer;
        public LinearLayout buttonContainer;

        public InvoiceViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.mtext);
            checkIcon = view.findViewById(R.id.bg_emll_img);
            actionButton = view.findViewById(R.id.bt_email_Personal_Company);
            textContainer = view.findViewById(R.id.bg_select_fprigth);
            buttonContainer = view.findViewById(R.id.select_personal_content);
        }
    }

    private List<String> items = new ArrayList<>(0);
    /**
     * Defaults to the first item. It is only compared with positions during binding, so a value
     * outside the list selects nothing.
     */
    private int selectedPosition = 0;
    private Context context;
    private OnItemClickListener listener;
    private int mode = 0;

    public InvoiceTitleAdapter(Context context, OnItemClickListener onItemClickListener) {
        // Both fields are set only when context is non-null, so a null context also leaves the
        // listener unset.
        if (context != null) {
            this.context = context;
            this.listener = onItemClickListener;
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(InvoiceViewHolder holder, int position) {
        // Each bind sets the visibility of both containers, because a recycled holder may last
        // have been bound in the other mode.
        if (mode == 0) {
            StringUtils.setTextAppended(new StringBuilder(), items.get(position), "", holder.titleText);
            if (selectedPosition == position) {
                holder.titleText.setTextColor(Color.parseColor("#333333"));
                holder.checkIcon.setBackgroundResource(R.drawable.fpcheckon);
            } else {
                holder.titleText.setTextColor(Color.parseColor("#D9D9D9"));
                holder.checkIcon.setBackgroundResource(R.drawable.fpcheckoff);
            }
            // The lambda captures the position at bind time, and the click handler reads items by
            // that position.
            holder.textContainer.setOnClickListener(view -> onTextItemClick(position, view));
            holder.textContainer.setVisibility(View.VISIBLE);
            holder.buttonContainer.setVisibility(View.GONE);
        } else {
            // Concatenating with an empty string turns a null item into the text "null" instead of
            // passing null to setText.
            holder.actionButton.setText("" + items.get(position));
            if (selectedPosition == position) {
                holder.actionButton.setTextColor(Color.parseColor("#DF3348"));
                holder.actionButton.setBackgroundResource(R.drawable.order_info_fp_shape_off);
            } else {
                holder.actionButton.setTextColor(Color.parseColor("#666666"));
                holder.actionButton.setBackgroundResource(R.drawable.order_info_fp_shape_no);
            }
            holder.actionButton.setOnClickListener(view -> onButtonItemClick(position, view));
            holder.textContainer.setVisibility(View.GONE);
            holder.buttonContainer.setVisibility(View.VISIBLE);
        }
    }

    @SensorsDataInstrumented
    private void onTextItemClick(int position, View view) {
        // With no listener the click is still tracked below.
        if (listener != null) {
            listener.onItemClick("" + items.get(position), position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onButtonItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick("" + items.get(position), position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public InvoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context and attachToRoot false, leaving RecyclerView to add the
        // row itself.
        View view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.activity_fpfragment, parent, false);
        return new InvoiceViewHolder(view);
    }

    public void setItems(List<String> items) {
        if (items != null) {
            // Keeps the caller's list by reference, and a null argument keeps the previous list.
            this.items = items;
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
