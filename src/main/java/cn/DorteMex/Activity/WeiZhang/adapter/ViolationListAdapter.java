/*
 * Shows a list of violation records as RecyclerView rows, one row per model in the list passed to
 * the constructor. The list is held by reference and read on every bind and count. Each bind turns
 * the penalty and counter price from hundredths into two-decimal yuan strings. A numeric status
 * code picks the status label and colours. A prompt line appears only when the model has prompt
 * text.
 */
package cn.DorteMex.Activity.WeiZhang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.CarViolateInfoDetailResultModel;
import cn.DorteMex.util.CarTextUtils;

import java.math.BigDecimal;
import java.util.List;

public class ViolationListAdapter extends RecyclerView.Adapter<ViolationListAdapter.ViolationViewHolder> {
    private Context context;
    private List<CarViolateInfoDetailResultModel> models;

    public ViolationListAdapter(Context context, List<CarViolateInfoDetailResultModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    @NonNull
    public ViolationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while still
        // applying the parent's layout params.
        return new ViolationViewHolder(LayoutInflater.from(context).inflate(R.layout.violation_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViolationViewHolder holder, int position) {
        CarViolateInfoDetailResultModel model = models.get(position);
        // The parsed value is divided by 100.0 and rounded half-up to two places, so a penalty of
        // 20050 becomes "200.50元". The service charge below is converted the same way.
        String fine = new BigDecimal(CarTextUtils.parseIntegerSafe(model.getPenalty()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP) + "元";
        String serviceCharge = new BigDecimal(CarTextUtils.parseIntegerSafe(model.getCounterPrice()) / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP) + "元";
        // The violation mark is appended unchanged, so 3 gives "扣3分".
        String deductPoints = new StringBuilder("扣").append(model.getViolationMark()).append("分").toString();
        int status = CarTextUtils.parseIntegerSafe(model.getStatus());
        holder.fineText.setText(fine);
        holder.serviceChargeText.setText(serviceCharge);
        holder.deductPointsText.setText(deductPoints);
        holder.placeText.setText(model.getViolationLocation());
        holder.behaviorText.setText(model.getViolationDesc());
        holder.timeText.setText(model.getViolationTime());
        // Status 0 gets the orange style and its own background. Every other value shares the
        // green style below.
        if (status == 0) {
            holder.statusText.setText("未处理");
            holder.statusText.setTextColor(Color.parseColor("#f57b33"));
            holder.statusText.setBackgroundResource(R.drawable.weizhang_time_);
        }else{
            holder.statusText.setTextColor(Color.parseColor("#54b45b"));
            holder.statusText.setBackgroundResource(R.drawable.weizhang_time__);
            // Only codes 1 and 2 set a label in the non-zero branch.
            if (status == 1) {
                holder.statusText.setText("已处理");
            } else if (status == 2) {
                holder.statusText.setText("处理中");
            }
        }

        // Visibility is set in both branches because holders are reused, and a row without prompt
        // text must not keep a previous row's prompt.
        if (!TextUtils.isEmpty(model.getPromptInfo())) {
            holder.promptInfoText.setVisibility(View.VISIBLE);
            holder.promptInfoText.setText(model.getPromptInfo());
        } else {
            holder.promptInfoText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be built before the data arrives.
        if (models != null) {
            return models.size();
        }
        return 0;
    }

    /**
     * Looks up each row's text views once when the row is inflated, so binding only sets values.
     */
    public class ViolationViewHolder extends RecyclerView.ViewHolder {
        private TextView fineText, serviceChargeText, deductPointsText, placeText, behaviorText, timeText, statusText, promptInfoText;

        public ViolationViewHolder(@NonNull View itemView) {
            super(itemView);
            fineText = itemView.findViewById(R.id.violate_fine);
            serviceChargeText = itemView.findViewById(R.id.service_charge);
            deductPointsText = itemView.findViewById(R.id.deduct_points);
            placeText = itemView.findViewById(R.id.violate_place);
            behaviorText = itemView.findViewById(R.id.violate_behavior);
            timeText = itemView.findViewById(R.id.violate_time);
            statusText = itemView.findViewById(R.id.handle_status);
            promptInfoText = itemView.findViewById(R.id.prompt_info);
        }
    }
}
