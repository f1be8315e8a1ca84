/*
 * Lists refund reasons or statuses as rows, each with a divider, a text and a tick icon, and
 * reports taps by position to OnReasonSelectListener. The type given at construction picks the
 * text: 0 shows the status text and any other value shows the reason. Selection lives in each
 * RefundStatusData check flag, which this adapter only reads, so the listener must update the data
 * and notify the adapter.
 */
package cn.DorteMex.Activity.OrderRefund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ImageDrawableUtil;
import cn.DorteMex.Activity.OrderRefund.bean.RefundStatusData;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class RefundCutomerReasonAdapter extends RecyclerView.Adapter<RefundCutomerReasonAdapter.RefundViewHolder> {
    private Context mContext;

    private List<RefundStatusData> reasons;

    private OnReasonSelectListener mListener;
    private int type;

    public RefundCutomerReasonAdapter(Context mContext, int type) {
        if (mContext != null) {
            this.mContext = mContext;
        }
        this.type = type;
    }

    /**
     * Replaces the current rows with a copy of data rather than appending to them. A null argument
     * is ignored, and the adapter is not notified.
     */
    public void addData(List<RefundStatusData> data) {
        if (data == null) return;
        if (reasons == null) {
            reasons = new ArrayList<>();
        }
        reasons.clear();
        reasons.addAll(data);
    }


    @Override
    public int getItemCount() {
        // Zero until the first non-null addData.
        return reasons != null ? reasons.size() : 0;
    }

    public void setListener(OnReasonSelectListener mListener) {
        this.mListener = mListener;
    }

    public interface OnReasonSelectListener {
        void onReasonSelected(int position);
    }

    @Override
    public void onBindViewHolder(@NonNull RefundViewHolder holder, final int position) {
        RefundStatusData data = reasons.get(position);
        if (holder instanceof RefundViewHolder) {
            // The first row hides its divider and every later row shows one; both branches set
            // visibility so that recycled holders are corrected.
            if (position == 0) {
                holder.view_line.setVisibility(View.GONE);
            } else {
                holder.view_line.setVisibility(View.VISIBLE);
            }
            // For example, type 1 shows getReason, as does any value other than 0.
            if (type == 0) {
                holder.item_text.setText(data.getStatusText());
            } else {
                holder.item_text.setText(data.getReason());
            }

            // The tick icon comes from the app resources and the unchecked icon from the base
            // library's resources.
            if (data.isCheck()) {
                ImageDrawableUtil.setDrawableRes(mContext,
                        R.drawable.icon_choose_refund, holder.icon_choose);
            } else {
                ImageDrawableUtil.setDrawableRes(mContext,
                        cn.DorteMex.android.R.drawable.wz_item_check_off, holder.icon_choose);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mListener != null) {
                        // Reports the final index captured at bind time; the listener decides
                        // which entry becomes checked.
                        mListener.onReasonSelected(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }

    }

    @NonNull
    @Override
    public RefundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context, which stays null if the constructor received null.
        return new RefundViewHolder(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.item_good_status_reason, parent, false));
    }

    public class RefundViewHolder extends RecyclerView.ViewHolder {
        public TextView item_text;
        public ImageView icon_choose;
        public View view_line;

        public RefundViewHolder(View itemView) {
            super(itemView);
            item_text = itemView.findViewById(cn.DorteMex.android.R.id.item_text);
            icon_choose = itemView.findViewById(cn.DorteMex.android.R.id.icon_choose);
            view_line = itemView.findViewById(R.id.view_line);

        }
    }
}
