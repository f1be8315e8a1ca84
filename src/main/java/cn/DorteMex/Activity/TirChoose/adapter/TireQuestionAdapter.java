/*
 * Lists question options as plain strings, using CommonRecyclerViewAdapter with the
 * item_tire_question layout. bindItem writes each string through a TextContentViewHolder. A click
 * on the row is passed to the listener set by setListener, and then reported to the Sensors
 * analytics helper.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;
import android.view.View;

import cn.DorteMex.Activity.TirChoose.viewHolder.TextContentViewHolder;
import cn.DorteMex.Activity.tireinfo.common.CommonRecyclerViewAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.tire.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 轮胎问题选项列表适配器
 */

public class TireQuestionAdapter extends CommonRecyclerViewAdapter<String> {

    private OnQuestionSelectedListener listener;

    public TireQuestionAdapter(Context context) {
        super(context, R.layout.item_tire_question);
    }

    @Override
    public void bindItem(CommonViewHolder holder, final String item, OnItemClickListener itemEvent) {
        // A new wrapper is made over the same itemView on every bind, and the click listener is
        // replaced each time, so a click reports the item most recently bound to that row.
        TextContentViewHolder questionViewHolder = new TextContentViewHolder(holder.itemView);
        questionViewHolder.bindContent(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener may be unset, in which case the click is still passed to the
                // analytics call below.
                if(listener!=null){
                    listener.onSelected(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setListener(OnQuestionSelectedListener listener) {
        this.listener = listener;
    }

    // 选中问题回调
    public interface OnQuestionSelectedListener {
        void onSelected(String label);
    }
}
