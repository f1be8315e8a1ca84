package cn.DorteMex.Activity.OrderSubmit.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

/**
 * The activity card of MainActivityAdapter (layout_order_maintain): title, end time, explain
 * button and three task slots. In each slot the award text sits in a RelativeLayout (the adapter
 * changes its RelativeLayout params); the ongoing and finished parts are switched by status.
 */
public class MainActivityViewHolder extends RecyclerView.ViewHolder {
    public final TextView tvTitle;
    public final TextView tvEndTime;
    public final View layoutContent;
    public final View btnExplain;
    // task slot 1
    public final TextView tvAward1;
    public final TextView tvUnit1;
    public final TextView tvUnitSuffix1;
    public final TextView tvStatus1;
    public final View layoutOngoing1;
    public final View layoutFinished1;
    public final ImageView ivLock1;
    // task slot 2
    public final TextView tvAward2;
    public final TextView tvUnit2;
    public final TextView tvUnitSuffix2;
    public final TextView tvStatus2;
    public final View layoutOngoing2;
    public final View layoutFinished2;
    public final ImageView ivLock2;
    // task slot 3
    public final TextView tvAward3;
    public final TextView tvUnit3;
    public final TextView tvUnitSuffix3;
    public final TextView tvStatus3;
    public final View layoutOngoing3;
    public final View layoutFinished3;
    public final ImageView ivLock3;

    public MainActivityViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.txt_title);
        tvEndTime = itemView.findViewById(R.id.txt_time);
        layoutContent = itemView.findViewById(R.id.lyt_turn_data);
        btnExplain = itemView.findViewById(R.id.lyt_description);
        tvAward1 = itemView.findViewById(R.id.order_maintain_award1);
        tvUnit1 = itemView.findViewById(R.id.order_maintain_unit1);
        tvUnitSuffix1 = itemView.findViewById(R.id.order_maintain_unit_suffix1);
        tvStatus1 = itemView.findViewById(R.id.order_maintain_status1);
        layoutOngoing1 = itemView.findViewById(R.id.order_maintain_ongoing1);
        layoutFinished1 = itemView.findViewById(R.id.order_maintain_finished1);
        ivLock1 = itemView.findViewById(R.id.icon_jiesuo);
        tvAward2 = itemView.findViewById(R.id.order_maintain_award2);
        tvUnit2 = itemView.findViewById(R.id.order_maintain_unit2);
        tvUnitSuffix2 = itemView.findViewById(R.id.order_maintain_unit_suffix2);
        tvStatus2 = itemView.findViewById(R.id.order_maintain_status2);
        layoutOngoing2 = itemView.findViewById(R.id.order_maintain_ongoing2);
        layoutFinished2 = itemView.findViewById(R.id.order_maintain_finished2);
        ivLock2 = itemView.findViewById(R.id.icon_jiesuo1);
        tvAward3 = itemView.findViewById(R.id.order_maintain_award3);
        tvUnit3 = itemView.findViewById(R.id.order_maintain_unit3);
        tvUnitSuffix3 = itemView.findViewById(R.id.order_maintain_unit_suffix3);
        tvStatus3 = itemView.findViewById(R.id.order_maintain_status3);
        layoutOngoing3 = itemView.findViewById(R.id.order_maintain_ongoing3);
        layoutFinished3 = itemView.findViewById(R.id.order_maintain_finished3);
        ivLock3 = itemView.findViewById(R.id.icon_jiesuo2);
    }
}
