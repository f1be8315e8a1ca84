/*
 * Draws a horizontal step timeline for an after-sales card: each node gets a numbered circle, a
 * label and connector lines to its neighbours. The node list and the current step index are read
 * once from the timeline bean in the constructor and not changed afterwards. Each bind sizes the
 * item through getItemWidth, hides the outer connector lines of the first and last node, and
 * colours the node by comparing its position with the current step.
 */
package com.android.tuhukefu.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tuhukefu.bean.tire.TireAfterSalesCardTimeLine;
import com.android.tuhukefu.bean.tire.TireAfterSalesCardTimeLineNode;
import com.dortemex.kefu.R;

import java.util.List;

import cn.DorteMex.util.DensityUtils;
import app.util2.KeFuUtils;

/**
 * 时间轴
 */
public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.StepViewHolder> {

    private Context context;

    /**
     * Taken from the bean as is; getItemCount calls size() with no null check, so the bean must
     * supply a non-null list.
     */
    private List<TireAfterSalesCardTimeLineNode> stepList;

    /**
     * Zero-based index of the current node. Out-of-range values still work: with three nodes and a
     * value of 5, every position is below it and all nodes draw red; a negative value makes every
     * node gray.
     */
    private int currentStep;

    public TimeLineAdapter(Context context, @NonNull TireAfterSalesCardTimeLine data) {
        this.context = context;
        this.stepList = data.getTimeLineList();
        this.currentStep = data.getConcurrentTimeLine();
    }

    /**
     * Example at density 3 with a content width of 1080px: 24dp is 72px, leaving 1008px; two nodes
     * get 504px each, three get 336px, and four or more get a fixed 85dp (255px), so four nodes
     * already total 1020px, more than the available width.
     */
    private int getItemWidth() {
        int width = KeFuUtils.getContentWidth(context) - DensityUtils.dpToPx(context, 24.0f);
        // A single node also falls here and gets half the width.
        if (getItemCount() <= 2) {
            //不超过2步时，每一步的宽度为可用宽度的一半
            return width / 2;
        } else if (getItemCount() == 3) {
            //当为3时，每一步的宽度为可用宽度的三分之一
            return width / 3;
        } else { //超过3步，则宽度为固定值
            return DensityUtils.dpToPx(context, 85.0f);
        }
    }

    @Override
    public int getItemCount() {
        return stepList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull StepViewHolder holder, int position) {
        final TireAfterSalesCardTimeLineNode step = stepList.get(position);
        // Positions are zero-based, so the circle shows position + 1.
        holder.tvCircle.setText(String.valueOf(position + 1));
        holder.tvLabel.setText(step.getNodeName());
        // Recomputed on every bind and written straight into the existing layout params of the
        // holder view.
        holder.holderView.getLayoutParams().width = getItemWidth();
        //第一步左侧线不显示，最后一步右侧线不显示
        if (position == 0) {
            holder.leftLine.setVisibility(View.INVISIBLE);
        } else {
            holder.leftLine.setVisibility(View.VISIBLE);
        }

        // With a single node both checks match, so both lines are hidden.
        if (position == getItemCount() - 1) {
            holder.rightLine.setVisibility(View.INVISIBLE);
        } else {
            holder.rightLine.setVisibility(View.VISIBLE);
        }

        // Each branch sets the circle and both lines, so recycled holders never keep old colours.
        // Example with currentStep 2 and four nodes: positions 0 and 1 draw red with red lines,
        // position 2 has a red line in and a gray line out, and position 3 is gray.
        if (position < currentStep) {
            //当前步骤以前的显示成红色
            holder.tvCircle.setBackground(ContextCompat.getDrawable(context, R.drawable.kefu_shape_oval_red));
            holder.tvCircle.setTextColor(Color.WHITE);
            holder.leftLine.setBackgroundColor(Color.parseColor("#FF270A"));
            holder.rightLine.setBackgroundColor(Color.parseColor("#FF270A"));
        } else if (position == currentStep) {
            holder.tvCircle.setBackground(ContextCompat.getDrawable(context, R.drawable.kefu_shape_oval_red2));
            holder.tvCircle.setTextColor(Color.parseColor("#FF270A"));
            holder.leftLine.setBackgroundColor(Color.parseColor("#FF270A"));
            holder.rightLine.setBackgroundColor(Color.parseColor("#D0D5DD"));
        } else {
            //当前步骤以后的显示成灰色
            holder.tvCircle.setBackground(ContextCompat.getDrawable(context, R.drawable.kefu_shape_oval_e4e7ec));
            holder.tvCircle.setTextColor(Color.parseColor("#9998A2B3"));
            holder.leftLine.setBackgroundColor(Color.parseColor("#D0D5DD"));
            holder.rightLine.setBackgroundColor(Color.parseColor("#D0D5DD"));
        }
    }

    @NonNull
    @Override
    public StepViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.kefu_item_holder_time_line, parent, false);
        return new StepViewHolder(view);
    }

    /**
     * Views are looked up once per holder and reused across binds.
     */
    public static class StepViewHolder extends RecyclerView.ViewHolder {

        public TextView tvCircle;

        public TextView tvLabel;

        public View leftLine;

        public View rightLine;

        public View holderView;

        public StepViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCircle = itemView.findViewById(R.id.tv_circle);
            tvLabel = itemView.findViewById(R.id.tv_label);
            leftLine = itemView.findViewById(R.id.left_line);
            rightLine = itemView.findViewById(R.id.right_line);
            holderView = itemView.findViewById(R.id.holder_view);
        }
    }
}
